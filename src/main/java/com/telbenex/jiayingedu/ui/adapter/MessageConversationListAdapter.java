/*
 * Fills each conversation row from one UserMessageBean.DataBean: the avatar, loaded through
 * FreeImageLoader as a circle, and the message text. Rows are inflated in createView, and their
 * two views are looked up once in the private holder, then reused each time the row is bound.
 * Clicks pass the view, position and item to the listener from the base adapter.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.UserMessageBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.utils.FreeImageLoader;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.List;

/**
 * One row per conversation: the sender's avatar and the latest message text; a tap goes to the
 * item listener, which opens the conversation.
 */
public class MessageConversationListAdapter extends BaseCloudAdapter<UserMessageBean.DataBean> {

    public MessageConversationListAdapter(Context context, List<UserMessageBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // A holder not created by createView is skipped and keeps its old content.
        if (holder instanceof ViewHolder) {
            final UserMessageBean.DataBean model = mDatas.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            // ic_user_default is passed as the default drawable argument, together with the sender
            // photo address.
            FreeImageLoader.getInstance().displayCircle(mContext, viewHolder.iv_avatar, model.getSenderPhoto(), R.drawable.ic_user_default);
            viewHolder.tv_content.setText(model.getText());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                // Position and item are captured at bind time; with no listener set, a tap does
                // nothing.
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
        // A null parent leaves the layout_ attributes of the row root unapplied.
        View view = mInflater.inflate(R.layout.item_message_conversation, null);
        return new ViewHolder(view);
    }

    private static class ViewHolder extends BaseRecyclerViewHolder {
        CustomImageView iv_avatar;
        CustomTextView tv_content;

        public ViewHolder(View view) {
            super(view);
            iv_avatar = ButterKnife.findById(view, R.id.iv_avatar);
            tv_content = ButterKnife.findById(view, R.id.tv_content);
        }
    }
}
