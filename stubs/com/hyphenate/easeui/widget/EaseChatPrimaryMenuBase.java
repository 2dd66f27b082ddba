package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the EaseUI 3.x kit's EaseChatPrimaryMenuBase (the kit is not served here): the base
 * of the input row of EaseChatInputMenu, a LinearLayout. A subclass sends text through
 * listener.onSendBtnClicked(content); the input menu sets the listener when the row is given to it.
 */
public abstract class EaseChatPrimaryMenuBase extends LinearLayout {

    public interface EaseChatPrimaryMenuListener {
        void onSendBtnClicked(String content);
    }

    protected EaseChatPrimaryMenuListener listener;

    public EaseChatPrimaryMenuBase(Context context) {
        super(context);
    }

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setChatPrimaryMenuListener(EaseChatPrimaryMenuListener listener) {
        this.listener = listener;
    }
}
