/*
 * Lists points entries as a rule name and a points number. Rows are created and recognised as
 * this adapter's ViewHolder (IntegraListAdapter reuses it), and this adapter fills that holder's
 * tv_name and tv_number fields. showViewHolder then passes row taps to the item listener with the
 * position and model.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.IntegraDetailsBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

public class IntegraDetailsAdapter extends BaseCloudAdapter<IntegraDetailsBean.DataBean> {


    public IntegraDetailsAdapter(Context context, List<IntegraDetailsBean.DataBean> list) {
        super(context, list);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The type checked here matches the holder createView returns, so every row it creates
        // gets filled.
        if (holder instanceof ViewHolder) {
            final IntegraDetailsBean.DataBean model = mDatas.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_name.setText(model.getRuleName());
            // Concatenating with an empty string converts the value to its decimal text, so 15
            // becomes "15".
            viewHolder.tv_number.setText(model.getIntegral() + "");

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
        View view = mInflater.inflate(R.layout.item_integra_details_list, null);
        return new ViewHolder(view);
    }

    /**
     * Declares its own name and number fields, bound by id when constructed.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_name)
        CustomTextView tv_name;
        @BindView(R.id.tv_number)
        CustomTextView tv_number;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
