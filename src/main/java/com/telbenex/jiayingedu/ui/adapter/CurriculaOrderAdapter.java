/*
 * Fills each nested row with a single line of text built from one order item; createView inflates
 * the row layout and the holder finds its one text view by id.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.CurriculaVariableBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

/**
 * Nested list of one course order's items (CurriculaVariableAdapter): name, class time and price per row.
 */
public class CurriculaOrderAdapter extends BaseCloudAdapter<CurriculaVariableBean.DataBean.OrderDetailListBean.OrderItemListBean> {


    public CurriculaOrderAdapter(Context context, List<CurriculaVariableBean.DataBean.OrderDetailListBean.OrderItemListBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // The line is the name, two spaces, the class time, two spaces, then the price run
            // through goods_price_unit_format. For example, name "Math" and class time "Sat 9:00"
            // give "Math  Sat 9:00  " followed by the formatted price; a null name or time appears
            // as the text "null" because of string concatenation.
            CurriculaVariableBean.DataBean.OrderDetailListBean.OrderItemListBean item = mDatas.get(position);
            ((ViewHolder) holder).tv_name.setText(item.getName() + "  " + item.getClassTime() + "  "
                    + mContext.getString(R.string.goods_price_unit_format, item.getPrice()));
        }
    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_quarter_order, null);
        return new ViewHolder(view);
    }

    private static class ViewHolder extends BaseRecyclerViewHolder {
        CustomTextView tv_name;

        public ViewHolder(View view) {
            super(view);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
        }
    }
}
