/*
 * Renders activity-order rows in a recycler list, each showing the order detail's image, name and
 * remark, a price, and pay, cancel or refund buttons. Which buttons show depends on a shared
 * AppConfig value and the order's own fields. The base adapter supplies the data list, inflater,
 * context and the two listener fields. createView inflates a row and binds its views, and
 * showViewHolder fills it and sends button and row clicks back to those listeners with the
 * position and model.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.ActivityOrderBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

public class ActivityOrderAdapter extends BaseCloudAdapter<ActivityOrderBean.DataBean> {

    public ActivityOrderAdapter(Context context, List<ActivityOrderBean.DataBean> list) {
        super(context, list);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Any holder of another type is left untouched.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final ActivityOrderBean.DataBean model = mDatas.get(position);

            FreeImageLoader.getInstance().display(mContext, viewHolder.iv_photo, model.getOrderDetailList().getImagePath());
            viewHolder.tv_title.setText(model.getOrderDetailList().getName());
            viewHolder.tv_description.setText(model.getOrderDetailList().getRemark());

            // Whenever AppConfig.ORDER_PAY_STATU is not 90, both buttons start hidden and only the
            // checks below show them. The reset matters because a recycled holder keeps the
            // visibility set for an earlier row.
            if (AppConfig.ORDER_PAY_STATU != 90) {
                viewHolder.btn_cancel.setVisibility(View.GONE);
                viewHolder.btn_status.setVisibility(View.GONE);

                // A null or empty pay status skips this branch, and only the exact string "0"
                // shows the pay button together with cancel.
                if (!TextUtils.isEmpty(model.getPayStatus()) && model.getPayStatus().equals("0")) {
                    viewHolder.btn_status.setText("去支付");
                    viewHolder.btn_status.setVisibility(View.VISIBLE);
                    viewHolder.btn_cancel.setVisibility(View.VISIBLE);
                }

                // Runs after the pay check, so an order with pay status "0" and isRefund 1 ends up
                // with the refund label and cancel hidden again.
                if (model.getIsRefund() == 1) {
                    viewHolder.btn_status.setText("线上退款");
                    viewHolder.btn_status.setVisibility(View.VISIBLE);
                    viewHolder.btn_cancel.setVisibility(View.GONE);
                }

                // Here the price comes from the total, but in the 90 branch it comes from the
                // refund amount.
                viewHolder.tv_price.setText(mContext.getString(R.string.goods_price_unit_format, String.valueOf(model.getTotalMoney())));
            } else {
                // INVISIBLE rather than GONE keeps the buttons' space in the row layout.
                viewHolder.btn_cancel.setVisibility(View.INVISIBLE);
                viewHolder.btn_status.setVisibility(View.INVISIBLE);
                viewHolder.tv_price.setText(mContext.getString(R.string.goods_price_unit_format, String.valueOf(model.getRefundMoney())));
            }

            // Both buttons report to the same listener with the same position and model, so the
            // receiver tells them apart by the clicked view.
            viewHolder.btn_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.OnClickListener(v, position, model);
                    }
                }
            });

            viewHolder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.OnClickListener(v, position, model);
                    }
                }
            });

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
        View view = mInflater.inflate(R.layout.item_activity_order, null);
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_photo)
        CustomImageView iv_photo;
        @BindView(R.id.tv_title)
        CustomTextView tv_title;
        @BindView(R.id.tv_description)
        CustomTextView tv_description;
        @BindView(R.id.tv_price)
        CustomTextView tv_price;
        @BindView(R.id.btn_status)
        CustomButton btn_status;
        @BindView(R.id.btn_cancel)
        CustomButton btn_cancel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
