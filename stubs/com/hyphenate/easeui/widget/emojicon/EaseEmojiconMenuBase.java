package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

/**
 * Stand-in for the EaseUI 3.x kit's EaseEmojiconMenuBase (the kit is not served here): the base of
 * an emoji panel, a plain LinearLayout.
 */
public class EaseEmojiconMenuBase extends LinearLayout {

    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);

        void onDeleteImageClicked();
    }

    public EaseEmojiconMenuBase(Context context) {
        super(context);
    }
}
