/*
 * Hosts EaseUI's ChatFragment for a single-user chat with the peer named by the "userId" extra.
 * init stores that id and sends a background contact request, initView puts the id in the toolbar
 * title, and initData adds the fragment into fl_container with the launching intent's extras as
 * its arguments. A new intent for a different peer finishes this screen and starts a fresh one.
 * Back navigation opens MessageActivity when this is the only activity in the task.
 */
package com.telbenex.jiayingedu.easemob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EasyUtils;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.easemob.fragment.ChatFragment;
import com.telbenex.jiayingedu.ui.activity.my.MessageActivity;
import com.telbenex.jiayingedu.ui.base.BaseActivity;

public class ChatFragmentActivity extends BaseActivity {

    ChatFragment chatFragment;
    String userName;

    public static void startChatFragmentActivity(Context context, String userId) {
        Intent intent = new Intent(context, ChatFragmentActivity.class);
        //这里chatType固定为单聊
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat_fragment;
    }

    @Override
    protected void init() {

        //只处理单聊
        userName = getIntent().getStringExtra("userId");
        // Sends a contact request each time the screen opens, off the main thread since the call
        // blocks; failures are only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().addContact(userName, "请求添加好友");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void initView() {
        toolBar(true, userName);

    }

    @Override
    protected void initData() {
        chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("userId", userName);
        chatFragment.setArguments(getIntent().getExtras());
        chatFragment.hideTitleBar();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, chatFragment).commit();

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity is opened
        String username = intent.getStringExtra("userId");
        // An intent for the same peer is handled in place. An intent for a different peer finishes
        // this screen and starts it again, so init runs once more with the new userId.
        if (userName.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // The fragment's back handling runs first; when this is the task's only activity,
        // MessageActivity is then started so back leads to the message list.
        chatFragment.onBackPressed();
        if (EasyUtils.isSingleActivity(this)) {
            startActivity(new Intent(this, MessageActivity.class));
        }
    }

    public String getToChatUsername() {
        return userName;
    }

    @Override
    protected void messageHandler(MessageEvent msg) {
    }
}
