/*
 * Shows an image message as a chat row: onInflateView builds the layout and reorders it by
 * direction, onFindViewById grabs the image view, and onSetUpView loads the picture from the
 * message body's local path.
 */
package com.telbenex.jiayingedu.easemob.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.utils.FreeImageLoader;

/**
 * Image message row: the picture beside the avatar, mirrored to the right for sent messages.
 */
public class ChatRowImage extends EaseChatRow {

    private ImageView iv_image;

    public ChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.item_chat_image, this);
        if (message.direct() == EMMessage.Direct.SEND) {
            // Sent rows put the avatar last and align right.
            LinearLayout row = (LinearLayout) getChildAt(0);
            // Assumes the layout's first child is a LinearLayout whose first child is the avatar;
            // removing and re-adding it moves it after the picture.
            View userhead = row.getChildAt(0);
            row.removeView(userhead);
            row.addView(userhead);
            row.setGravity(Gravity.END);
        }
    }

    @Override
    protected void onFindViewById() {
        iv_image = (ImageView) findViewById(R.id.iv_image);
    }

    @Override
    protected void onSetUpView() {
        // The cast requires an image body; any other body type throws ClassCastException here.
        FreeImageLoader.getInstance().display(context, iv_image, ((EMImageMessageBody) message.getBody()).getLocalUrl());
    }

    /**
     * Left empty, so status updates do not change how this row looks.
     */
    @Override
    protected void onUpdateView() {
    }
}
