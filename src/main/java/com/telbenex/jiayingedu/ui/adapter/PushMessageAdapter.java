/*
 * Lists pushed messages through BaseCloudAdapter. createView inflates a two-text row, and
 * showViewHolder fills in the title and the sender name and attaches a tap handler that reports
 * the position and item to mOnItemClickListener. getItem and remove work directly on mDatas, which
 * is the list reference passed to the constructor, so a removal also changes the caller's list.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.PushMessageBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

/**
 * One row per pushed notice: its title and the teacher who sent it; a tap goes to the item
 * listener.
 */
public class PushMessageAdapter extends BaseCloudAdapter<PushMessageBean.DataBean> {

    public PushMessageAdapter(Context context, List<PushMessageBean.DataBean> datas) {
        super(context, datas);
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException, as List.get does.
     */
    public PushMessageBean.DataBean getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * 删除一条，调用者自行通知刷新
     */
    public void remove(int position) {
        // Rows that are already bound keep the position captured in their click handler, so after
        // a removal they report stale positions until they are rebound.
        mDatas.remove(position);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final PushMessageBean.DataBean model = mDatas.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_title.setText(model.getTitle());
            viewHolder.tv_name.setText(model.getTeacherUserName());
            // A new handler replaces the old one on each bind because holders are reused for other
            // positions; a tap reports the final position and model captured here.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read when the tap happens, so a listener set after binding
                    // still receives clicks; with none set, a tap does nothing.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, model);
                    }
                }
            });
        }
    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_push_message, null);
        return new ViewHolder(view);
    }

    private static class ViewHolder extends BaseRecyclerViewHolder {
        CustomTextView tv_title;
        CustomTextView tv_name;

        public ViewHolder(View view) {
            super(view);
            tv_title = ButterKnife.findById(view, R.id.tv_title);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
        }
    }
}
