/*
 * Binds each points item to a row by copying its subject name into the shared holder and attaching
 * a click handler. createView inflates the row, and the base adapter supplies mDatas, mInflater
 * and mOnItemClickListener.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.IntegraListBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;

import java.util.List;

/**
 * One row per points item, showing its subject name; rows use the same layout and holder as
 * IntegraDetailsAdapter, and a tap goes to the item listener.
 */
public class IntegraListAdapter extends BaseCloudAdapter<IntegraListBean.DataBean> {

    public IntegraListAdapter(Context context, List<IntegraListBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof IntegraDetailsAdapter.ViewHolder) {
            final IntegraListBean.DataBean model = mDatas.get(position);
            IntegraDetailsAdapter.ViewHolder viewHolder = (IntegraDetailsAdapter.ViewHolder) holder;
            viewHolder.tv_name.setText(model.getSubjectName());
            // The handler captures the position and item at bind time, and does nothing while no
            // item listener is set.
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
        // Inflating with a null parent means the layout_ attributes of the row root are not
        // applied.
        View view = mInflater.inflate(R.layout.item_integra_details_list, null);
        return new IntegraDetailsAdapter.ViewHolder(view);
    }
}
