package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.telbenex.jiayingedu.bean.CurriculaVariableBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;

import java.util.List;

/**
 * Both overrides are empty: rows are never bound, and createView returns null, so this adapter
 * cannot be attached to a list that has items.
 */
public class CurriculaOrderAdapter extends BaseCloudAdapter<CurriculaVariableBean.DataBean.OrderDetailListBean.OrderItemListBean> {


    public CurriculaOrderAdapter(Context context, List<CurriculaVariableBean.DataBean.OrderDetailListBean.OrderItemListBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {

    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup parent, int viewType) {
        return null;
    }
}
