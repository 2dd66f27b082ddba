/*
 * Renders video rows with a formatted title, detail text and picture, plus more and share buttons.
 * createView inflates the row and binds it. showViewHolder fills the views, sends row taps to the
 * item listener and sends both button taps to the click listener, each with the position and
 * model.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.VideoListBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

public class IndexVideoAdapter extends BaseCloudAdapter<VideoListBean.DataBean> {


    public IndexVideoAdapter(Context context, List<VideoListBean.DataBean> list) {
        super(context, list);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // The model is final so the listeners below can capture it.
            final VideoListBean.DataBean model = mDatas.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            // The name goes into a format string resource rather than being shown as-is.
            viewHolder.tv_title.setText(mContext.getString(R.string.video_cutoff_title_format, model.getName()));
            viewHolder.tv_description.setText(model.getDetail());
            FreeImageLoader.getInstance().display(mContext, viewHolder.iv_photo, model.getAppPictureUrl());
            // Listeners are replaced on each bind so a recycled holder reports its current
            // position and model.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, model);
                    }
                }
            });
            // More and share go to the same callback with identical arguments, so the receiver
            // must tell them apart by the clicked view's id.
            viewHolder.btn_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.OnClickListener(v, position, model);
                    }
                }
            });
            viewHolder.btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.OnClickListener(v, position, model);
                    }
                }
            });
        }
    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied
        // against the list.
        View view = mInflater.inflate(R.layout.item_index_video_list, null);
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_photo)
        CustomImageView iv_photo;
        @BindView(R.id.tv_title)
        CustomTextView tv_title;
        @BindView(R.id.tv_description)
        CustomTextView tv_description;
        @BindView(R.id.btn_more)
        CustomButton btn_more;
        @BindView(R.id.btn_share)
        CustomButton btn_share;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
