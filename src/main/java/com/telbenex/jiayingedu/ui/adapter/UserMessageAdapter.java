/*
 * Lays out a chat message list with two row kinds. getItemViewType compares each message's sender
 * ID with the uid given at construction. createView inflates a sent or received row layout for
 * that type. showViewHolder sets the message text and loads the avatar as a circle: sent rows use
 * the sender photo, all other rows the receiver photo.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseImageView;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.UserMessageBean;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.ui.base.BaseRecyclerViewHolder;
import com.telbenex.jiayingedu.utils.FreeImageLoader;

import java.util.List;

public class UserMessageAdapter extends BaseCloudAdapter<UserMessageBean.DataBean> {
    /**
     * ID of the current user, fixed for the adapter's life; it alone decides which rows count as
     * sent.
     */
    private int uid;

    private static final int ITEM_SEND = 0;
    private static final int ITEM_RECEIVER = 1;

    public UserMessageAdapter(Context context, List<UserMessageBean.DataBean> list, int uid) {
        super(context, list);
        this.uid = uid;

    }

    @Override
    public int getItemViewType(int position) {

        // With uid 7, a message from sender 7 is ITEM_SEND and one from sender 12 is
        // ITEM_RECEIVER.
        if (mDatas.get(position).getSenderId() == uid) {
            return ITEM_SEND;
        } else {
            return ITEM_RECEIVER;
        }

    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            UserMessageBean.DataBean model = mDatas.get(position);

            vh.tv_chatcontent.setText(model.getText());

            if (getItemViewType(position) == ITEM_SEND) {
                // The progress bar is hidden only on sent rows; received rows leave it as the
                // layout set it.
                vh.progress_bar.setVisibility(View.GONE);
                FreeImageLoader.getInstance().displayCircle(mContext,vh.iv_userhead,model.getSenderPhoto(),R.drawable.ic_user_default);
            } else if (getItemViewType(position) == ITEM_RECEIVER) {

                // ic_user_default is passed to the loader as the default image for the avatar.
                FreeImageLoader.getInstance().displayCircle(mContext,vh.iv_userhead,model.getReceiverPhoto(),R.drawable.ic_user_default);
            }

        }
    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType only returns 0 or 1, so one of these branches always sets the view.
        if (viewType == ITEM_SEND) {
            view = mInflater.inflate(R.layout.em_row_sent_message, null);
        } else if (viewType == ITEM_RECEIVER) {

            view = mInflater.inflate(R.layout.em_row_received_message, null);
        }
        return new ViewHolder(view);
    }

    private static class ViewHolder extends BaseRecyclerViewHolder {

        EaseImageView iv_userhead;

        TextView tv_chatcontent;

        ProgressBar progress_bar;

        public ViewHolder(View view) {
            super(view);
            // Plain findViewById lookups; an ID absent from the inflated layout leaves its field
            // null.
            iv_userhead=(EaseImageView)view.findViewById(R.id.iv_userhead);
            tv_chatcontent= (TextView) view.findViewById(R.id.tv_chatcontent);
            progress_bar= (ProgressBar) view.findViewById(R.id.progress_bar);

        }
    }
}
