/*
 * Lists exam search results, one row per exam with its name, score and exam date. The inherited
 * mDatas supplies the item for each position, ButterKnife fills the holder's fields, and row taps
 * reach mOnItemClickListener with the position and item.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.ExamSearchBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

public class ExamSearchAdapter extends BaseCloudAdapter<ExamSearchBean.DataBean> {

    public ExamSearchAdapter(Context context, List<ExamSearchBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ExamSearchBean.DataBean model = mDatas.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_title.setText(model.getExamName());
            // Score and date get a fixed Chinese suffix and prefix by concatenation; for example,
            // a score of 85 shows as "85分", and a null date shows as the word "null" after the
            // prefix.
            viewHolder.tv_score.setText(model.getScore() + "分");
            viewHolder.tv_time.setText("考试时间:" + model.getExamDate());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        //这里利用回调来给RecyclerView设置点击事件
                        mOnItemClickListener.onItemClick(v, position, model);
                    }
                }
            });
            // The topic-number view is hidden on every bind, so it never shows in this list.
            viewHolder.tv_topic_number.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_exam_search, null);
        return new ViewHolder(view);
    }

    /**
     * Package-private so that ExamSearchAdapter$ViewHolder_ViewBinding in the same package can
     * assign its fields.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_title)
        CustomTextView tv_title;
        @BindView(R.id.tv_time)
        CustomTextView tv_time;
        @BindView(R.id.tv_topic_number)
        CustomTextView tv_topic_number;
        @BindView(R.id.tv_score)
        CustomTextView tv_score;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
