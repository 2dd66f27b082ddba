/*
 * Gives every screen a fixed startup order. onCreate sets up the request map, intent and context,
 * and registers the activity with ActivityManager. It then calls init, sets the layout from
 * provideContentViewId, binds the toolbar views, and calls initView, initData and initListener in
 * that order. From onStart until onDestroy, EventBus MessageEvents arrive on the main thread and
 * go to messageHandler. From onResume until onStop, a chat connection listener is attached. When
 * that listener reports a login on another device, it clears the stored ids, logs out of chat,
 * finishes all tracked activities and opens LoginActivity.
 */
package com.telbenex.jiayingedu.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.RequestKeyMethod;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.easemob.EaseUserUtils;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.activity.my.LoginActivity;
import com.telbenex.jiayingedu.utils.ActivityManager;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.app_bar)
    protected AppBarLayout app_bar;
    @BindView(R.id.tv_toolbar_title)
    protected TextView toolbarTitle;

    protected Context mContext;
    protected Intent mIntent;
    /**
     * 请求参数
     */
    protected Map<String, Object> requestParams;
    protected Boolean isRefresh = true;
    protected int PAGE_INDEX = 1;

    MyConnectionListener myConnectionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("test", "start========" + String.valueOf(this.getClass()));
        super.onCreate(savedInstanceState);
        requestParams = new HashMap<>();
        mIntent = getIntent();
        mContext = this;
        ActivityManager.add(this);
        // init runs before setContentView, so the bound views are not ready there. View work
        // belongs in initView, which runs after binding.
        init();
        setContentView(provideContentViewId());
        // Fills the @BindView toolbar fields from the layout just set, so it must follow
        // setContentView.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
        // Created last; onResume adds it to the chat client and onStop removes it, so it only
        // hears disconnects while the screen is in that span.
        myConnectionListener = new MyConnectionListener();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The check stops a restart (onStop, then onStart) from registering twice. Unregistering
        // happens only in onDestroy, so events still arrive while the screen is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (myConnectionListener != null) {
            EMClient.getInstance().removeConnectionListener(myConnectionListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        EMClient.getInstance().addConnectionListener(myConnectionListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        messageHandler(event);
    }

    /**
     * Makes the bound toolbar the action bar, so call it after binding, for example from initView.
     * The built-in title is hidden when the custom title view exists. When isBack is true, the
     * navigation icon finishes this activity.
     */
    protected void toolBar(Boolean isBack, String title) {
        setSupportActionBar(toolbar);
        if (toolbarTitle != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (isBack) {
            toolbar.setNavigationIcon(R.drawable.title_bar_back_btn_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        toolbarTitle.setText(title);
    }

    /**
     * Clears uid, sid and key id, then starts LoginActivity in a new cleared task. It then resets
     * requestParams, requests a new key, finishes every tracked activity and starts LoginActivity
     * a second time.
     */
    private void loginout() {
        PreferencesInit.getInstance(mContext).setUid("");
        PreferencesInit.getInstance(mContext).setSid("");
        PreferencesInit.getInstance(mContext).setKeyId("");
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        requestParams = RequestParams.getRequestParamsMap();
        RequestKeyMethod.getKey(mContext);
        ActivityManager.finishAll();
        mIntent = new Intent(mContext, LoginActivity.class);
        startActivity(mIntent);
    }

    /**
     * Reacts to chat disconnects by error code; onConnected takes no action.
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            try {
                // runOnUiThread makes the toast, preference writes and activity starts run on the
                // main thread, whatever thread reports the disconnect.
                BaseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (error == EMError.USER_REMOVED) {
                            // 显示帐号已经被移除
                            ToastUtil.show(mContext, "显示帐号已经被移除");
                        } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                            // 显示帐号在其他设备登录
                            if (mToast == null) {
                                // mToast is only built while null and is not reset in this class,
                                // so this toast appears at most once per activity instance.
                                mToast = Toast.makeText(mContext, "当前账户在其他设备登录", Toast.LENGTH_SHORT);
                                mToast.setGravity(Gravity.CENTER, 0, 0);
                                mToast.show();
                            }
                            // Clears uid, sid and key id while keeping remember-password on. It
                            // then logs out of chat, fetches a new key, finishes all tracked
                            // activities and opens LoginActivity.
                            PreferencesInit.getInstance(mContext).setUid("");
                            PreferencesInit.getInstance(mContext).setSid("");
                            PreferencesInit.getInstance(mContext).setKeyId("");
                            PreferencesInit.getInstance(mContext).setRememberPwd(true);
                            // 退出环信
                            EaseUserUtils.logout();

                            RequestKeyMethod.getKey(mContext);
                            ActivityManager.finishAll();
                            mIntent = new Intent(mContext, LoginActivity.class);
                            startActivity(mIntent);
                        } else {
                            if (NetUtils.hasNetwork(mContext)) {
                                //连接不到聊天服务器
                            } else {
                                //当前网络不可用，请检查网络设置
                            }
                        }
                    }
                });
            } catch (Exception e) {
                ToastUtil.show(mContext, "");
            }
        }
    }

    /**
     * 初始化
     */
    protected abstract void init();

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 提供加载布局
     *
     * @return 布局
     */
    protected abstract int provideContentViewId();

    /**
     * EventBus接受事件
     */
    protected abstract void messageHandler(MessageEvent event);

    /**
     * Shared with the disconnect handler, which sets it once and then only checks it for null.
     */
    Toast mToast;
}
