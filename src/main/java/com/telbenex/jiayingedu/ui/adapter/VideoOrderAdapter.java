/*
 * Lists video orders: each row shows the ordered item's name, price, description, picture and
 * valid date from the bean's order detail, plus the order total. Which controls appear depends on
 * the static AppConfig.ORDER_PAY_STATU, read at each bind. Status 0 shows the bottom bar; status 1
 * shows the video block and makes the row's main area clickable. Every click goes to one listener
 * with the clicked view, position and bean, so the receiver tells actions apart by the view.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.VideoOrderBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

public class VideoOrderAdapter extends BaseCloudAdapter<VideoOrderBean.DataBean> {

    public VideoOrderAdapter(Context context, List<VideoOrderBean.DataBean> list) {
        super(context, list);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            final VideoOrderBean.DataBean model = mDatas.get(position);

            // getOrderDetailList returns a single object here; its name, money, description,
            // picture and date fill the row.
            vh.tv_title.setText(model.getOrderDetailList().getName());

            // Concatenating an empty string turns whatever getMoney returns into a String for
            // setText; the total below is handled the same way.
            vh.tv_price.setText(model.getOrderDetailList().getMoney() + "");

            vh.tv_total_money.setText(model.getTotalMoney() + "");

            vh.tv_description.setText(model.getOrderDetailList().getDesc());

            FreeImageLoader.getInstance().display(mContext, vh.iv_photo, model.getOrderDetailList().getPictureUrl());

            // The valid date is prefixed with the label 截至时间:.
            vh.tv_time.setText("截至时间:" + model.getOrderDetailList().getValidDate());

            // The status is one shared static value, not a field of this order, so all rows take
            // the same branch; any other value leaves the visibilities as the last bind set them.
            if (AppConfig.ORDER_PAY_STATU == 0) {
                vh.rl_bottom.setVisibility(View.VISIBLE);
                vh.ll_video.setVisibility(View.GONE);

            } else if (AppConfig.ORDER_PAY_STATU == 1) {
                vh.rl_bottom.setVisibility(View.GONE);

                vh.ll_video.setVisibility(View.VISIBLE);
                // The refund label is hidden only in status 1; status 0 does not change it.
                vh.tv_offline_refund.setVisibility(View.GONE);

                // The main-area click is attached only in status 1, so in status 0 a reused holder
                // keeps any listener set by an earlier status 1 bind.
                vh.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.OnClickListener(v, position, model);

                        }
                    }
                });

            }

            // Cancel and pay are attached whatever the status, and both pass the same arguments,
            // so the listener must check v to know which one was pressed.
            vh.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.OnClickListener(v, position, model);

                    }
                }
            });

            vh.btn_pay.setOnClickListener(new View.OnClickListener() {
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
        // With a null parent, the row root's layout_ attributes are not applied.
        View view = mInflater.inflate(R.layout.item_video_order, null);
        return new ViewHolder(view);
    }

    /**
     * Fields stay package-visible because the binding class assigns them directly when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;

        @BindView(R.id.fl_image)
        FrameLayout fl_image;

        @BindView(R.id.iv_photo)
        CustomImageView iv_photo;

        @BindView(R.id.tv_title)
        CustomTextView tv_title;

        @BindView(R.id.tv_description)
        CustomTextView tv_description;

        @BindView(R.id.tv_price)
        CustomTextView tv_price;

        @BindView(R.id.tv_time)
        CustomTextView tv_time;

        @BindView(R.id.tv_total_money)
        CustomTextView tv_total_money;

        @BindView(R.id.btn_cancel)
        CustomButton btn_cancel;

        @BindView(R.id.btn_pay)
        CustomButton btn_pay;

        @BindView(R.id.rl_bottom)
        RelativeLayout rl_bottom;

        @BindView(R.id.ll_video)
        LinearLayout ll_video;

        @BindView(R.id.tv_offline_refund)
        CustomTextView tv_offline_refund;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
