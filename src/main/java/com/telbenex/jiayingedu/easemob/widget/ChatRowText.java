package com.telbenex.jiayingedu.easemob.widget;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.telbenex.jiayingedu.R;

/**
 * Text message row: a bubble beside the avatar, on the right for sent messages and on the left
 * for received ones.
 */
public class ChatRowText extends EaseChatRow {

    protected TextView tv_chatcontent;
    protected ProgressBar progress_bar;

    public ChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_received_message : R.layout.em_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        tv_chatcontent = (TextView) findViewById(R.id.tv_chatcontent);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    @Override
    protected void onSetUpView() {
        tv_chatcontent.setText(((EMTextMessageBody) message.getBody()).getMessage());
    }

    @Override
    protected void onUpdateView() {
        // Messages are handed over at once, so there is no sending state to show.
        progress_bar.setVisibility(View.GONE);
    }
}
