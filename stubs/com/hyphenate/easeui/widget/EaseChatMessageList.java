/*
 * Lists one conversation in a ListView. init builds the adapter and jumps to the last row, and
 * every refresh reads the whole message list again from the chat manager by username. Unlike
 * EaseUI, the adapter never asks the provider for row types, so no row view is reused. Bodies that
 * are not text show one fixed placeholder string, where EaseUI gives images, voice and files rows
 * of their own.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the EaseUI 3.x kit's EaseChatMessageList (the kit is not served here): a FrameLayout
 * holding a ListView of one conversation's messages from the local, in-memory EMChatManager. Each
 * message shows as the row the EaseCustomChatRowProvider gives, or else as a plain text row.
 */
public class EaseChatMessageList extends FrameLayout {

    private final ListView listView;
    private MessageAdapter adapter;
    private boolean showUserNick;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the conversation with toChatUsername; only single chats exist here, so chatType selects nothing. */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        adapter = new MessageAdapter(toChatUsername, customChatRowProvider);
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    /** Whether the plain text rows start with the sender's nickname. */
    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public ListView getListView() {
        return listView;
    }

    public void refresh() {
        adapter.refresh();
    }

    public void refreshSelectLast() {
        refresh();
        if (adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    private class MessageAdapter extends BaseAdapter {

        private final String toChatUsername;
        private final EaseCustomChatRowProvider customChatRowProvider;
        private List<EMMessage> messages = new ArrayList<>();

        MessageAdapter(String toChatUsername, EaseCustomChatRowProvider customChatRowProvider) {
            this.toChatUsername = toChatUsername;
            this.customChatRowProvider = customChatRowProvider;
        }

        void refresh() {
            messages = EMClient.getInstance().chatManager().getMessages(toChatUsername);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = messages.get(position);
            // Rows are bound to their message when built, so each view is made anew.
            if (customChatRowProvider != null) {
                EaseChatRow row = customChatRowProvider.getCustomChatRow(message, position, this);
                if (row != null) {
                    row.setUpView();
                    return row;
                }
            }
            String content = message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "[图片]";
            if (showUserNick) {
                content = nickname(message.getFrom()) + ": " + content;
            }
            TextView textView = new TextView(getContext());
            textView.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
            textView.setText(content);
            return textView;
        }

        private String nickname(String username) {
            EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
            EaseUser user = provider != null ? provider.getUser(username) : null;
            return user != null ? user.getNickname() : username;
        }
    }
}
