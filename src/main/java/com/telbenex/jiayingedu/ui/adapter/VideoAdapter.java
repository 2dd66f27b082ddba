/*
 * Shows a list of videos. createView inflates a row and the holder finds its views once.
 * showViewHolder fills title, description, cover image and end time, the title and time through
 * format string resources. It then picks between a status label and a price block from the video's
 * type and purchase flag. Row taps go to the item click listener with the view, position and bean.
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

public class VideoAdapter extends BaseCloudAdapter<VideoListBean.DataBean> {


    public VideoAdapter(Context context, List<VideoListBean.DataBean> list) {
        super(context, list);

    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {

            final VideoListBean.DataBean model = mDatas.get(position);
            ViewHolder vh = (ViewHolder) holder;

            // The format resource decides the text around the name; the same holds for the end
            // time below.
            vh.tv_title.setText(mContext.getString(R.string.video_cutoff_title_format, model.getName()));

            vh.tv_description.setText(model.getDetail());

            FreeImageLoader.getInstance().display(mContext, vh.iv_photo, model.getAppPictureUrl());

            vh.tv_time.setText(mContext.getString(R.string.video_cutoff_time_format, model.getEndTime()));

            // Type 0 hides the price block and shows the label 限时免费. Types other than 0 and 1
            // change neither view, so a reused holder keeps what its previous bind set.
            if (model.getType()==0){
                vh.ll_video.setVisibility(View.GONE);
                vh.tv_free.setVisibility(View.VISIBLE);
                vh.tv_free.setText("限时免费");
            }else if (model.getType()==1){
                // isBuy is compared as a string: "1" shows 已付款, any other value shows the price
                // block with the price text. A null isBuy throws a NullPointerException here.
                if (model.getIsBuy().equals("1")){

                    vh.ll_video.setVisibility(View.GONE);
                    vh.tv_free.setVisibility(View.VISIBLE);
                    vh.tv_free.setText("已付款");
                }else {
                    vh.ll_video.setVisibility(View.VISIBLE);
                    vh.tv_free.setVisibility(View.GONE);
                    vh.tv_price.setText(model.getPrice());
                }

            }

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
        View view = mInflater.inflate(R.layout.item_video_list, null);
        return new ViewHolder(view);
    }

    private static class ViewHolder extends BaseRecyclerViewHolder {

        CustomTextView tv_title;

        CustomTextView tv_description;

        CustomImageView iv_photo;

        CustomTextView tv_time;

        LinearLayout ll_video;

        CustomTextView tv_price;
        CustomTextView tv_free;


        public ViewHolder(View view) {
            super(view);
            // findById casts to the field's type, so a layout view of another class fails with a
            // ClassCastException when assigned.
            iv_photo = ButterKnife.findById(view, R.id.iv_photo);
            tv_title = ButterKnife.findById(view, R.id.tv_title);
            tv_description = ButterKnife.findById(view, R.id.tv_description);
            ll_video=ButterKnife.findById(view, R.id.ll_video);
            tv_price=ButterKnife.findById(view, R.id.tv_price);
            tv_free=ButterKnife.findById(view, R.id.tv_free);
            tv_time=ButterKnife.findById(view, R.id.tv_time);

        }
    }
}
