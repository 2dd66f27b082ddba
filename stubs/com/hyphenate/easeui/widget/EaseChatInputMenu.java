package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.List;

/**
 * Stand-in for the EaseUI 3.x kit's EaseChatInputMenu (the kit is not served here): a vertical
 * LinearLayout of the input row (by default an EditText and a send button; setCustomPrimaryMenu
 * puts another in its place) over the extend menu. Sending non-blank text hands it to the
 * ChatInputMenuListener's onSendMessage; there is no emoji panel and no voice button.
 */
public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    private final EaseChatExtendMenu extendMenu;
    private EaseChatPrimaryMenuBase primaryMenu;
    private ChatInputMenuListener listener;

    private final EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener primaryMenuListener =
            new EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener() {
                @Override
                public void onSendBtnClicked(String content) {
                    // An empty message is not sent.
                    if (listener != null && content.trim().length() > 0) {
                        listener.onSendMessage(content);
                    }
                }
            };

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        primaryMenu = new DefaultPrimaryMenu(context);
        primaryMenu.setChatPrimaryMenuListener(primaryMenuListener);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extendMenu = new EaseChatExtendMenu(context);
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The views are built in the constructor and there is no emoji panel, so nothing is left to do. */
    public void init(List<?> emojiconGroups) {
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public EaseChatExtendMenu getExtendMenu() {
        return extendMenu;
    }

    public void setCustomPrimaryMenu(EaseChatPrimaryMenuBase customPrimaryMenu) {
        removeView(primaryMenu);
        primaryMenu = customPrimaryMenu;
        primaryMenu.setChatPrimaryMenuListener(primaryMenuListener);
        addView(primaryMenu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The default input row: an EditText and a send button that sends and clears its text. */
    private static class DefaultPrimaryMenu extends EaseChatPrimaryMenuBase {

        DefaultPrimaryMenu(Context context) {
            super(context);
            final EditText editText = new EditText(context);
            Button sendButton = new Button(context);
            sendButton.setText("发送");
            sendButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSendBtnClicked(editText.getText().toString());
                    editText.setText("");
                }
            });
            addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
