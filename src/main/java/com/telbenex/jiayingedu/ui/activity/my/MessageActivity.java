/*
 * Shows one of two message lists in a shared container, chosen by the checked tab of a radio
 * group. replaceFragment does all the switching: it hides every fragment the manager holds, then
 * adds the chosen list on first use or shows the kept instance, all in one transaction. It relies
 * on manager, which is set in init, and is called once from initData and then on every tab change.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.fragemnt.my.MessageConversationListFragment;
import com.telbenex.jiayingedu.ui.fragemnt.my.PushMessageFragment;

import java.util.List;

/**
 * 消息：两个标签，通知（PushMessageFragment）和留言（MessageConversationListFragment）。
 * Fragments are created once and then hidden or shown, as in MyOrderActivity.
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.rgr_nav)
    RadioGroup rgr_nav;

    /**
     * Set in init and dereferenced by replaceFragment, so init must run before initData or any tab
     * change.
     */
    FragmentManager manager;
    /**
     * Both fragments stay null until their tab is first chosen and are then kept, so a list keeps
     * its state while it is hidden.
     */
    PushMessageFragment pushMessageFragment;
    MessageConversationListFragment conversationListFragment;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected void init() {
        manager = getSupportFragmentManager();
    }

    @Override
    protected void initView() {
        toolBar(true, "消息");
    }

    @Override
    protected void initData() {
        // The first tab is checked in the layout.
        replaceFragment(rgr_nav.getCheckedRadioButtonId());
    }

    @Override
    protected void initListener() {
        rgr_nav.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                replaceFragment(checkedId);
            }
        });
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    private void replaceFragment(int checkedId) {
        FragmentTransaction transaction = manager.beginTransaction();
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                transaction.hide(fragment);
            }
        }
        // Only the message tab id is tested. Any other id, including -1 when nothing is checked,
        // shows notifications.
        if (checkedId == R.id.rbtn_message) {//留言
            if (conversationListFragment == null) {
                conversationListFragment = new MessageConversationListFragment();
                transaction.add(R.id.fragment_container, conversationListFragment);
            } else {
                transaction.show(conversationListFragment);
            }
        } else {//通知
            if (pushMessageFragment == null) {
                pushMessageFragment = new PushMessageFragment();
                transaction.add(R.id.fragment_container, pushMessageFragment);
            } else {
                transaction.show(pushMessageFragment);
            }
        }
        // commit() applies the hides and the add or show as one step, scheduled on the main thread
        // rather than run at once.
        transaction.commit();
    }
}
