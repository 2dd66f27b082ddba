/*
 * Shows a list of exam grade entries on top of BaseCloudAdapter. createView inflates one row
 * layout per holder and ButterKnife fills its fields. showViewHolder then sets title, score, exam
 * time and test number from the bean at that position. It forwards row taps to the item click
 * listener with the view, position and bean.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MyGradesBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

public class MyGradesAdapter extends BaseCloudAdapter<MyGradesBean.DataBean> {

    public MyGradesAdapter(Context context, List<MyGradesBean.DataBean> list) {
        super(context, list);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {

        // Holders of any other type are skipped and the row stays unfilled.
        if(holder instanceof ViewHolder) {
            final MyGradesBean.DataBean model = mDatas.get(position);
            ViewHolder vh= (ViewHolder) holder;

            vh.tv_title.setText(model.getExamName());
            // The score gets the 分 suffix, e.g. 95 is shown as "95分".
            vh.tv_score.setText(model.getScore()+"分");
            vh.tv_time.setText(model.getExamTime());
            vh.tv_topic_number.setText("考号"+""+model.getTestNumber());

            // Moves the test number view's left edge 100 pixels left of where layout put it; the
            // next layout pass can set it back.
            vh.tv_topic_number.setLeft(vh.tv_topic_number.getLeft()-100);

            // The listener captures this bind's position and bean, so a tap reports the values
            // from the row's latest bind.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, model);
                    }
                }
            });

        }

    }



    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the row's root element are not applied.
        View view = mInflater.inflate(R.layout.item_exam_search, null);
        return new ViewHolder(view);
    }

    /**
     * Fields are package-visible so the binding class can assign them when ButterKnife.bind runs
     * in the constructor.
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
