/*
 * Shows admission orders in a RecyclerView, one row per order with school, exam time, exam number,
 * room and total money. createView inflates the row and builds a ViewHolder whose fields
 * ButterKnife fills. showViewHolder then takes the order at the given position from the inherited
 * mDatas and fills that holder. Which action buttons appear depends on the global
 * AppConfig.ORDER_PAY_STATU, not on the order, so every row shows the same buttons; row taps go to
 * mOnItemClickListener and both button taps go to onClickListener.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.AdmissionOrderBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

public class AdmissionOrderAdaoter extends BaseCloudAdapter<AdmissionOrderBean.DataBean> {


    public AdmissionOrderAdaoter(Context context, List<AdmissionOrderBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // All five detail texts come from getOrderDetailList, so each order here must carry
            // that object.
            final AdmissionOrderBean.DataBean model = mDatas.get(position);
            viewHolder.tv_address.setText(model.getOrderDetailList().getSchoolName());
            viewHolder.tv_time.setText(model.getOrderDetailList().getExamTime());
            viewHolder.tv_number.setText(model.getOrderDetailList().getExamNo());
            viewHolder.tv_site.setText(model.getOrderDetailList().getExamRoomName());
            // String.valueOf makes the total into text; an int passed straight to setText would
            // instead be looked up as a string resource id.
            viewHolder.tv_total_money.setText(String.valueOf(model.getTotalMoney()));
            // Status 0 shows the bottom bar with cancel and pay and hides the offline-refund note;
            // status 1 hides both buttons and shows the note. Any other value leaves the
            // visibilities as the layout or an earlier bind set them.
            if (AppConfig.ORDER_PAY_STATU == 0) {
                viewHolder.rl_bottom.setVisibility(View.VISIBLE);
                viewHolder.tv_offline_refund.setVisibility(View.GONE);
                viewHolder.btn_cancel.setVisibility(View.VISIBLE);
                viewHolder.btn_pay.setVisibility(View.VISIBLE);

            } else if (AppConfig.ORDER_PAY_STATU == 1) {
                viewHolder.btn_cancel.setVisibility(View.GONE);
                viewHolder.btn_pay.setVisibility(View.GONE);
                viewHolder.tv_offline_refund.setVisibility(View.VISIBLE);
            }
            // position and model are captured when the row is bound, so a click reports the values
            // from this holder's last bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, model);
                    }
                }
            });
            // Cancel and pay call the same listener with the same arguments; only the clicked view
            // v tells them apart.
            viewHolder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.OnClickListener(v, position, model);
                    }
                }
            });
            viewHolder.btn_pay.setOnClickListener(new View.OnClickListener() {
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
        View view = mInflater.inflate(R.layout.item_admission_order, null);
        return new ViewHolder(view);
    }

    /**
     * Package-private so that AdmissionOrderAdaoter$ViewHolder_ViewBinding in the same package can
     * assign its fields.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_address)
        CustomTextView tv_address;
        @BindView(R.id.tv_time)
        CustomTextView tv_time;
        @BindView(R.id.tv_number)
        CustomTextView tv_number;
        @BindView(R.id.tv_site)
        CustomTextView tv_site;
        @BindView(R.id.tv_total_money)
        CustomTextView tv_total_money;
        @BindView(R.id.btn_cancel)
        CustomButton btn_cancel;
        @BindView(R.id.btn_pay)
        CustomButton btn_pay;
        @BindView(R.id.rl_bottom)
        RelativeLayout rl_bottom;
        @BindView(R.id.tv_offline_refund)
        CustomTextView tv_offline_refund;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
