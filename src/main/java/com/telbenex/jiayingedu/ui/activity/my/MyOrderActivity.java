/*
 * Shows the user's orders as four tabbed fragments, with a second row of filters for payment
 * state. Two radio groups drive the screen. The filter group writes a shared static status into
 * AppConfig.ORDER_PAY_STATU and may lock the tabs, and the tab group sets tabIndex. Both end in
 * replaceFragment, which highlights the chosen tab and shows its fragment. Fragments are created
 * once, kept in fields and hidden rather than removed. An intent extra picks the starting tab.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.telbenex.jiayingedu.MainActivity;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.ui.fragemnt.order.ActivityOrderFragment;
import com.telbenex.jiayingedu.ui.fragemnt.order.AdmissionFragment;
import com.telbenex.jiayingedu.ui.fragemnt.order.CurriculaVariableFragmeng;
import com.telbenex.jiayingedu.ui.fragemnt.order.VideoOrderFragment;
import com.telbenex.jiayingedu.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    FragmentManager manager;
    FragmentTransaction transaction;
    /**
     * Index of the current tab, 0 to 3 in the order course, video, activity, exam. It selects both
     * the fragment in replaceFragment and the child of ll_layout that lineShow highlights.
     */
    int tabIndex = 0;

    CurriculaVariableFragmeng curriculaVariableFragmeng;
    VideoOrderFragment videoOrderFragment;
    ActivityOrderFragment activityOrderFragment;
    AdmissionFragment admissionFragment;
    BaseFragment baseFragment;

    @BindView(R.id.rgr_nav)
    RadioGroup rgr_nav;
    @BindView(R.id.rgr_order_nav)
    RadioGroup rgr_order_nav;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;

    RadioButton rbtn_item_course;//课程
    RadioButton rbtn_item_video;// 同步视听
    RadioButton rbtn_item_activity; //家教
    RadioButton rbtn_item_exam; //成招

    ArrayList<String> mTabList;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_order;
    }


    @Override
    protected void init() {
        mTabList = new ArrayList<>();
        // Starts at status 1, the same value the rbtn_already filter writes.
        AppConfig.ORDER_PAY_STATU = 1;
        manager = getSupportFragmentManager();
    }

    @Override
    protected void initView() {
        toolBar(true, "");
        toolbar.setNavigationIcon(R.drawable.title_bar_back_btn_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens MainActivity with targetIndex 3 and closes this screen, rather than
                // simply popping back.
                mIntent = new Intent(mContext, MainActivity.class);
                mIntent.putExtra("targetIndex",3);
                startActivity(mIntent);
                finish();
            }
        });

        rbtn_item_course = (RadioButton) findViewById(R.id.rbtn_item_course);
        rbtn_item_video = (RadioButton) findViewById(R.id.rbtn_item_video);
        rbtn_item_activity = (RadioButton) findViewById(R.id.rbtn_item_activity);
        rbtn_item_exam = (RadioButton) findViewById(R.id.rbtn_item_exam);

    }

    /**
     * Turns all four tab buttons on or off together. The refund filter uses it to lock every tab
     * except the activity one.
     */
    private void setTabsEnabled(Boolean enabled) {
        rbtn_item_course.setEnabled(enabled);
        rbtn_item_video.setEnabled(enabled);
        rbtn_item_activity.setEnabled(enabled);
        rbtn_item_exam.setEnabled(enabled);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String orderType = intent.getStringExtra("target.orderType");
        // "video" gives tab 1 and "activity" gives tab 2. "examination" gives tab 3 and also
        // resets the status to 1 with all tabs enabled. A missing or other value keeps tab 0. For
        // example, "activity" sets tabIndex to 2, which checks rbtn_item_activity and shows
        // ActivityOrderFragment.
        if (orderType != null) {
            if (orderType.equals("video")) {
                tabIndex = 1;
            }
            if (orderType.equals("activity")) {
                tabIndex = 2;
            }

            if (orderType.equals("examination")) {
                AppConfig.ORDER_PAY_STATU = 1;
                setTabsEnabled(true);
                tabIndex = 3;
            }
        }

        // check() takes a view id, so map the tab index to its button
        int[] tabIds = {R.id.rbtn_item_course, R.id.rbtn_item_video, R.id.rbtn_item_activity, R.id.rbtn_item_exam};
        rgr_order_nav.check(tabIds[tabIndex]);

        replaceFragment();
    }

    @Override
    protected void initListener() {
        rgr_nav.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Paid (1) and unpaid (0) both unlock every tab and keep the current one. Refunds
                // (90) switch to tab 2 and leave only the activity tab enabled, so only that tab
                // can be picked while refunds are shown.
                if (checkedId == R.id.rbtn_already) {
                    AppConfig.ORDER_PAY_STATU = 1;
                    setTabsEnabled(true);
                } else if (checkedId == R.id.rbtn_not) {
                    AppConfig.ORDER_PAY_STATU = 0;
                    setTabsEnabled(true);
                } else if (checkedId == R.id.rbtn_refunds) {
                    AppConfig.ORDER_PAY_STATU = 90;
                    tabIndex = 2;
                    setTabsEnabled(false);
                    rbtn_item_activity.setEnabled(true);
                    // Checking a tab that is not yet checked also fires the tab group's listener
                    // below, which sets the same index.
                    rgr_order_nav.check(R.id.rbtn_item_activity);
                }
                // Runs for every status change, so the visible fragment's refresh() is called even
                // when the tab stays the same.
                replaceFragment();
            }
        });

        rgr_order_nav.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An id outside the four tabs leaves tabIndex unchanged, so the current fragment
                // is shown again.
                if (checkedId == R.id.rbtn_item_course) {//课程
                    tabIndex = 0;
                } else if (checkedId == R.id.rbtn_item_video) {// 同步视听
                    tabIndex = 1;
                } else if (checkedId == R.id.rbtn_item_activity) { //家教
                    tabIndex = 2;
                } else if (checkedId == R.id.rbtn_item_exam) { //成招
                    tabIndex = 3;
                }
                replaceFragment();
            }
        });
    }


    @Override
    protected void messageHandler(MessageEvent event) {
        // Event types 6 through 9 all close this screen; any other type is ignored.
        if (event.getType() == 6) {
            MyOrderActivity.this.finish();
        } else if (event.getType() == 7) {
            MyOrderActivity.this.finish();
        } else if (event.getType() == 8) {
            MyOrderActivity.this.finish();
        } else if (event.getType() == 9) {
            MyOrderActivity.this.finish();
        }

    }


    private void lineShow() {
        // Paints every indicator white, then colors the one at tabIndex. This assumes ll_layout
        // holds its children in tab order and has at least tabIndex + 1 of them.
        for (int i = 0; i < ll_layout.getChildCount(); i++) {
            ll_layout.getChildAt(i).setBackgroundResource(R.color.white);
        }

        ll_layout.getChildAt(tabIndex).setBackgroundResource(R.color.top_bg);

    }

    private void replaceFragment() {
        transaction = manager.beginTransaction();
        // Every fragment the manager holds is hidden before one is shown, so only the chosen tab
        // is visible in the shared container.
        hideFragment(transaction);

        lineShow();
        switch (tabIndex) {
            case 0:
                // On the first visit the fragment is added to fragment_container and cached in its
                // field. Later visits show the cached instance, so its state survives tab
                // switches. Every visit calls refresh().
                if (curriculaVariableFragmeng == null) {
                    curriculaVariableFragmeng = new CurriculaVariableFragmeng();
                    transaction.add(R.id.fragment_container, curriculaVariableFragmeng);
                } else {
                    transaction.show(curriculaVariableFragmeng);
                }
                curriculaVariableFragmeng.refresh();
                break;
            case 1:
                if (videoOrderFragment == null) {
                    videoOrderFragment = new VideoOrderFragment();
                    transaction.add(R.id.fragment_container, videoOrderFragment);
                } else {
                    transaction.show(videoOrderFragment);
                }
                videoOrderFragment.refresh();
                break;
            case 2:
                if (activityOrderFragment == null) {
                    activityOrderFragment = new ActivityOrderFragment();
                    transaction.add(R.id.fragment_container, activityOrderFragment);
                } else {
                    transaction.show(activityOrderFragment);
                }
                activityOrderFragment.refresh();
                break;
            case 3:
                if (admissionFragment == null) {
                    admissionFragment = new AdmissionFragment();
                    transaction.add(R.id.fragment_container, admissionFragment);
                } else {
                    transaction.show(admissionFragment);
                }
                admissionFragment.refresh();
                break;
        }
        // commit() schedules the add, hide and show steps rather than running them at once.
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {

        List<Fragment> fragments = manager.getFragments();
        // getFragments() can return null in some support library versions, so the loop is guarded.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                transaction.hide(fragment);
            }
        }
    }


}
