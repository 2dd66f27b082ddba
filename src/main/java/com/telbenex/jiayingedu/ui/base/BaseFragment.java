/*
 * Base Fragment that fixes the order of the subclass hooks across the lifecycle. onAttach stores
 * the context, and onCreate makes a fresh requestParams map, then calls onCreate() and then
 * init(). onCreateView inflates createViewLayoutId(), binds the views, then calls initView,
 * initData and initListener. The fragment registers with the default EventBus in onStart and
 * unregisters in onDestroy, and each MessageEvent goes to messageHandler on the main thread.
 */
package com.telbenex.jiayingedu.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telbenex.jiayingedu.bean.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment counterpart of BaseActivity: onCreate() reads the arguments, init() runs before any
 * view exists, then the layout from createViewLayoutId() is inflated and bound, and initView,
 * initData and initListener follow.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Intent mIntent;
    /**
     * 请求参数
     */
    protected Map<String, Object> requestParams;
    protected Boolean isRefresh = true;
    /**
     * Paging starts at 1, not 0; subclasses advance and reset it themselves.
     */
    protected int PAGE_INDEX = 1;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map is replaced with an empty one on every onCreate, so values put in before this
        // are lost; onCreate() and init() can already use it.
        requestParams = new HashMap<>();
        onCreate();
        init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(createViewLayoutId(), container, false);
        // Binding first means the bound fields are ready inside all three hooks; the unbinder is
        // kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        // These run on every view creation, so when a view is recreated (for example on return
        // from the back stack) initView, initData and initListener run again while onCreate() and
        // init() do not.
        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times for one instance; the check prevents a second register, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until onDestroy, so events still arrive while the fragment is stopped
        // or has no view, and messageHandler may run when the bound fields are null.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        messageHandler(event);
    }

    /**
     * 读取参数
     */
    protected abstract void onCreate();

    /**
     * 初始化
     */
    protected abstract void init();

    /**
     * 提供加载布局
     *
     * @return 布局
     */
    protected abstract int createViewLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void initView(View view);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 刷新
     */
    public abstract void refresh();

    /**
     * EventBus接受事件
     */
    protected abstract void messageHandler(MessageEvent event);
}
