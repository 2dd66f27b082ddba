package com.telbenex.jiayingedu.easemob.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.hyphenate.easeui.widget.EaseChatPrimaryMenuBase;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

/**
 * The chat input row: a text box and a send button that hands the text to the input menu and
 * clears the box.
 */
public class ChatPrimaryMenu extends EaseChatPrimaryMenuBase {

    private CustomEditText etvt_content;

    public ChatPrimaryMenu(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_chat_primary_menu, this);
        etvt_content = (CustomEditText) findViewById(R.id.etvt_content);
        CustomButton btn_send = (CustomButton) findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSendBtnClicked(etvt_content.getText().toString());
                    etvt_content.setText("");
                }
            }
        });
    }
}
