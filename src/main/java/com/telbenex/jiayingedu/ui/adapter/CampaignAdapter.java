/*
 * Renders campaign rows with price, name, remark and image from the model, a status badge and
 * price colour picked from the status code, and a strip of applicant avatars. createView inflates
 * the row and binds its views. showViewHolder fills them and forwards row taps to the base
 * adapter's item listener with the position and model.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.CampaignBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

public class CampaignAdapter extends BaseCloudAdapter<CampaignBean.DataBean> {

    public CampaignAdapter(Context context, List<CampaignBean.DataBean> list) {
        super(context, list);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final CampaignBean.DataBean model = mDatas.get(position);
            // The price text is the unit string with the price appended directly, with no format
            // placeholder.
            viewHolder.tv_price.setText(mContext.getString(R.string.goods_price_unit) + model.getActivityPrice());
            viewHolder.tv_title.setText(model.getActivityName());
            viewHolder.tv_description.setText(model.getRemark());
            FreeImageLoader.getInstance().display(mContext, viewHolder.iv_photo, model.getActivityImageUrl());
            // Every status sets the badge and the price colour, so a recycled holder keeps no
            // colour from an earlier row; only a stopped campaign gets the stopped colour.
            if (model.getStatus() == 0) {
                viewHolder.iv_status.setImageResource(R.drawable.img_baoming_underway);
                viewHolder.tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.price_font_color));
            } else if (model.getStatus() == 1) {
                viewHolder.iv_status.setImageResource(R.drawable.img_baoming_underway_ing);
                viewHolder.tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.price_font_color));
            } else {
                viewHolder.iv_status.setImageResource(R.drawable.img_baoming_stop);
                viewHolder.tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.price_stop_font_color));
            }

            // Removes avatars left from a previous row before adding this one's, so a recycled
            // holder does not keep growing.
            viewHolder.ll_user.removeAllViews();
            int number = 0;
            // A null applicant list hides the whole avatar section, while an empty list shows the
            // section with no avatars.
            if (model.getApplyer() != null) {
                viewHolder.ll_user_lable.setVisibility(View.VISIBLE);
                for (String url : model.getApplyer()) {
                    // Each avatar view is inflated with no parent and then added to the strip.
                    View view = mInflater.inflate(R.layout.view_activity_user, null);
                    CustomImageView iv_avatar = view.findViewById(R.id.iv_avatar);
                    CustomTextView tv_topic_number = view.findViewById(R.id.tv_topic_number);
                    // Only the avatar at index 10, the eleventh, shows the count badge, which
                    // holds the full list size. With 25 applicants it reads "25", and all 25
                    // avatars are still added.
                    if (number == 10) {
                        tv_topic_number.setVisibility(View.VISIBLE);
                        tv_topic_number.setText(model.getApplyer().size() + "");
                    }
                    FreeImageLoader.getInstance().displayCircle(mContext, iv_avatar, url);
                    viewHolder.ll_user.addView(view);
                    number++;
                }
            } else {
                viewHolder.ll_user_lable.setVisibility(View.GONE);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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
        View view = mInflater.inflate(R.layout.item_campaign_layout, null);
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_title)
        CustomTextView tv_title;
        @BindView(R.id.tv_description)
        CustomTextView tv_description;
        @BindView(R.id.iv_status)
        CustomImageView iv_status;
        @BindView(R.id.tv_price)
        CustomTextView tv_price;
        @BindView(R.id.iv_photo)
        CustomImageView iv_photo;
        @BindView(R.id.ll_user)
        LinearLayout ll_user;
        @BindView(R.id.ll_user_lable)
        LinearLayout ll_user_lable;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
