/*
 * Shows course orders, one row per order with school name, total money and a nested list of that
 * order's items. Each bind builds a fresh LinearLayoutManager and CurriculaOrderAdapter for the
 * row's inner RecyclerView. It then sets the cancel and pay buttons from the global
 * AppConfig.ORDER_PAY_STATU, so every row shows the same buttons. Row taps go to
 * mOnItemClickListener, and both button taps go to the inherited onClickListener with the position
 * and order.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.CurriculaVariableBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

/**
 * One order per row, each holding a nested list of order items shown through CurriculaOrderAdapter.
 */
public class CurriculaVariableAdapter extends BaseCloudAdapter<CurriculaVariableBean.DataBean> {

    /**
     * Both fields are replaced on every bind that has order details, so they hold only the objects
     * of the most recently bound row, not one per row.
     */
    LinearLayoutManager mLinearLayoutManager;
    CurriculaOrderAdapter adapter;


    public CurriculaVariableAdapter(Context context, List<CurriculaVariableBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final CurriculaVariableBean.DataBean model = mDatas.get(position);
           CurriculaVariableBean.DataBean.OrderDetailListBean orderDetailList= model.getOrderDetailList();
            // Without order details, null is passed so that the school name from an earlier order
            // does not stay on a recycled row.
            viewHolder.tv_school.setText(orderDetailList != null ? orderDetailList.getSchoolName() : null);
            viewHolder.tv_total_money.setText(String.valueOf(model.getTotalMoney()));
            // Without details the nested RecyclerView loses its adapter, so a recycled row does
            // not show the items of an earlier order.
            if (orderDetailList != null) {
                // A new layout manager is needed on each bind because a LinearLayoutManager can be
                // attached to only one RecyclerView at a time; reusing one across rows would fail
                // when a second row binds.
                mLinearLayoutManager = new LinearLayoutManager(mContext);
                adapter = new CurriculaOrderAdapter(mContext, orderDetailList.getOrderItemList());
                viewHolder.rv_list.setLayoutManager(mLinearLayoutManager);
                viewHolder.rv_list.setItemAnimator(new DefaultItemAnimator());
                viewHolder.rv_list.setAdapter(adapter);
            } else {
                viewHolder.rv_list.setAdapter(null);
            }
            // Status 0 shows both buttons; status 1 hides them and shows the offline-refund note.
            // Other values leave the visibilities as the layout or an earlier bind set them.
            if (AppConfig.ORDER_PAY_STATU == 0) {
                viewHolder.btn_cancel.setVisibility(View.VISIBLE);
                viewHolder.btn_pay.setVisibility(View.VISIBLE);

            } else if (AppConfig.ORDER_PAY_STATU == 1) {
                viewHolder.btn_cancel.setVisibility(View.GONE);
                viewHolder.btn_pay.setVisibility(View.GONE);
                viewHolder.tv_offline_refund.setVisibility(View.VISIBLE);
            }
            // position and model are fixed at bind time, so clicks report what this holder last
            // showed.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, model);
                    }
                }
            });
            // Cancel and pay share one listener and pass the same position and order; the clicked
            // view v is what tells them apart.
            viewHolder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.OnClickListener(v,position,model);
                    }
                }
            });
            viewHolder.btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.OnClickListener(v,position,model);
                    }
                }
            });
        }
    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_curricula_order, null);
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_school)
        CustomTextView tv_school;
        @BindView(R.id.tv_total_money)
        CustomTextView tv_total_money;
        @BindView(R.id.btn_cancel)
        CustomButton btn_cancel;
        @BindView(R.id.btn_pay)
        CustomButton btn_pay;
        @BindView(R.id.rv_list)
        RecyclerView rv_list;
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
