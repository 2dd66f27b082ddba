/*
 * Emoji menu built on the library's EaseEmojiconMenuBase that also implements that base's listener
 * interface; its expression and delete callbacks have empty bodies.
 */
package com.telbenex.jiayingedu.easemob.widget;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;

public class EmojiconMenu extends EaseEmojiconMenuBase implements EaseEmojiconMenuBase.EaseEmojiconMenuListener {
    public EmojiconMenu(Context context) {
        super(context);
    }

    @Override
    public void onExpressionClicked(EaseEmojicon emojicon) {

    }

    @Override
    public void onDeleteImageClicked() {

    }
}
