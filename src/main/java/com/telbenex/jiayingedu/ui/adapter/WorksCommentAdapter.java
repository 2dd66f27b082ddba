/*
 * Shows comments on a work. Each row gets the commenter name, content, time and avatar from the
 * bean at its position. A default avatar drawable is passed to the image loader along with the
 * URL. A row tap calls the item click listener with the view, position and bean. Holders come from
 * createView, which inflates one layout and lets ButterKnife fill the fields.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.WordsCommentBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

public class WorksCommentAdapter extends BaseCloudAdapter<WordsCommentBean.DataBean> {

    public WorksCommentAdapter(Context context, List<WordsCommentBean.DataBean> list) {
        super(context, list);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            final WordsCommentBean.DataBean model = mDatas.get(position);

            vh.tv_name.setText(model.getCommenterName());

            vh.tv_content.setText(model.getContent());

            vh.tv_time.setText(model.getTime());

            // The fourth argument is the drawable given to the loader as the default avatar.
            FreeImageLoader.getInstance().display(mContext, vh.iv_avatar, model.getIconImageUrl(), R.drawable.ic_works_show_avatar_default);

            // Each bind sets a new listener, which replaces the old one, so the position and bean
            // it reports come from the latest bind.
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
        // With a null parent, the layout_ attributes on the row's root are not applied.
        View view = mInflater.inflate(R.layout.item_works_comment, null);
        return new ViewHolder(view);
    }

    /**
     * Fields stay package-visible so the binding class can set them during ButterKnife.bind.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_name)
        CustomTextView tv_name;

        @BindView(R.id.tv_time)
        CustomTextView tv_time;

        @BindView(R.id.tv_content)
        CustomTextView tv_content;

        @BindView(R.id.iv_avatar)
        CustomImageView iv_avatar;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
