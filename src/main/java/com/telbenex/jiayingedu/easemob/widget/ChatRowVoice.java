package com.telbenex.jiayingedu.easemob.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Voice message row: the text row's bubble showing a voice label, as voice is not played here.
 */
public class ChatRowVoice extends ChatRowText {

    public ChatRowVoice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        tv_chatcontent.setText("[语音]");
    }
}
