/*
 * Lists videos related to the current one; each row shows a picture, name, detail text, a cutoff
 * time, and either a price or a free label. showViewHolder takes the item at the position from the
 * inherited mDatas and fills the holder's views. It loads the picture through FreeImageLoader and
 * routes row taps to mOnItemClickListener with the position and item. The holder finds its views
 * by id in its constructor.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.VideoListBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

public class CorrelationVideoAdapter extends BaseCloudAdapter<VideoListBean.DataBean> {



    public CorrelationVideoAdapter(Context context, List<VideoListBean.DataBean> datas) {
        super(context, datas);
    }

    @Override

    protected void showViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final VideoListBean.DataBean model = mDatas.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_title.setText(model.getName());
            viewHolder.tv_description.setText(model.getDetail());
            FreeImageLoader.getInstance().display(mContext,viewHolder.iv_photo, model.getAppPictureUrl());
            // The end time is inserted into the video_cutoff_time_format string resource rather
            // than shown raw.
            viewHolder.tv_time.setText(mContext.getString(R.string.video_cutoff_time_format, model.getEndTime()));
            // Type 0 marks a free video: the price block is hidden and the fixed free label is
            // shown, while any other type shows the price block. Both branches set both
            // visibilities, so a recycled row never keeps the other state.
            if (model.getType() == 0) {
                viewHolder.ll_video.setVisibility(View.GONE);
                viewHolder.tv_free.setVisibility(View.VISIBLE);
                viewHolder.tv_free.setText("限时免费");
            } else {
                viewHolder.ll_video.setVisibility(View.VISIBLE);
                viewHolder.tv_free.setVisibility(View.GONE);
                viewHolder.tv_price.setText(model.getPrice());
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        //这里利用回调来给RecyclerView设置点击事件
                        mOnItemClickListener.onItemClick(v, position, model);
                    }
                }
            });
        }
    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_video_list, null);
        return new ViewHolder(view);
    }


    /**
     * Fields are filled with ButterKnife.findById, which casts the result of a plain id lookup. A
     * missing id gives null here rather than an exception, and a wrong view type fails on the
     * cast.
     */
    private static class ViewHolder extends BaseRecyclerViewHolder {
        CustomImageView iv_photo;
        CustomTextView tv_title;
        CustomTextView tv_description;
        LinearLayout ll_video;
        CustomTextView tv_price;
        CustomTextView tv_free;
        CustomTextView tv_time;

        public ViewHolder(View view) {
            super(view);
            iv_photo = ButterKnife.findById(view, R.id.iv_photo);
            tv_title = ButterKnife.findById(view, R.id.tv_title);
            tv_description = ButterKnife.findById(view, R.id.tv_description);
            ll_video = ButterKnife.findById(view, R.id.ll_video);
            tv_price = ButterKnife.findById(view, R.id.tv_price);
            tv_free = ButterKnife.findById(view, R.id.tv_free);
            tv_time = ButterKnife.findById(view, R.id.tv_time);
        }
    }
}
