/*
 * Turns each MyClassBean.DataBean into a row: an image loaded through FreeImageLoader, the class
 * name, and the teacher name after a fixed label. createView inflates the row and builds the
 * holder, which does its three view lookups once. showViewHolder then fills the holder for each
 * position, using mDatas and mOnItemClickListener from the base adapter.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MyClassBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

/**
 * One row per class of the user: picture, class name and teacher; a tap goes to the item
 * listener.
 */
public class MyClassAdapter extends BaseCloudAdapter<MyClassBean.DataBean> {

    public MyClassAdapter(Context context, List<MyClassBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // Only holders made by this adapter's createView are filled; others are left as they are.
        if (holder instanceof ViewHolder) {
            final MyClassBean.DataBean model = mDatas.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            FreeImageLoader.getInstance().display(mContext, viewHolder.iv_photo, model.getImageUrl());
            viewHolder.tv_name.setText(model.getName());
            // String concatenation turns a null teacher name into the text null after the label.
            viewHolder.tv_teacher.setText("老师：" + model.getTeacherUserName());
            // The click reports the position and item captured when the row was bound, and only if
            // a listener is set.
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
        // With a null parent, the layout_ attributes of the row root are not applied.
        View view = mInflater.inflate(R.layout.item_my_class, null);
        return new ViewHolder(view);
    }

    private static class ViewHolder extends BaseRecyclerViewHolder {
        CustomImageView iv_photo;
        CustomTextView tv_name;
        CustomTextView tv_teacher;

        public ViewHolder(View view) {
            super(view);
            iv_photo = ButterKnife.findById(view, R.id.iv_photo);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
            tv_teacher = ButterKnife.findById(view, R.id.tv_teacher);
        }
    }
}
