/*
 * Shows a homework's questions as swipeable pages, one fragment per question, loaded from the
 * server by homework id. The static starter puts the ids, title, type and teacher user name into
 * the Intent. init reads them back and wraps a shared fragment list in the pager adapter, initView
 * may show a full-screen gesture hint, and initData attaches the adapter and starts the request.
 * The response callback fills the list, and each fragment's answer click moves the pager forward
 * when the chosen option matches the stored answer. The page listener keeps postion current for
 * those clicks, and the toolbar message item opens a chat with the teacher.
 */
package com.telbenex.jiayingedu.ui.activity.myClass;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.ElectronicWorkBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.easemob.activity.ChatFragmentActivity;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.adapter.MyFragmentPagerAdapter;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.ui.fragemnt.exam.WorksFragment;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子作业
 */
public class ElectronicWorkActivity extends BaseActivity {

    /**
     * Intent extra keys written by startActivity and read back in init, so both sides must keep
     * using these constants; PARAMS_HOME_WORK_ID is also reused by getData as the request field
     * name, so changing it changes what is sent to the server.
     */
    public static final String PARAMS_HOME_WORK_ID = "homeWorkId";
    public static final String PARAMS_HOME_WORK_TITLE = "title";
    public static final String PARAMS_RECEIVER_ID = "receiverId";
    public static final String PARAMS_CLASS_ID = "classId";
    public static final String PARAMS_HOME_WORK_TYPE = "homeWorkType";
    public static final String PARAMS_TECHER_USERNAME = "teacherUserName";
    @BindView(R.id.vp_page)
    ViewPager vp_page;

    /**
     * Filled from the launching Intent in init; homeWorkType selects which hint flag initView
     * checks and is passed on to every question fragment.
     */
    String homeWorkId;
    String title;
    int receiverId;
    int classId;
    int homeWorkType;
    String teacherUserName;

    /**
     * Index of the selected page, written only by onPageSelected; answer clicks read it to tell
     * whether they are on the last question and which page comes next.
     */
    int postion = 0; //页面跳转的位置

    @BindView(R.id.view_empty)
    View view_empty;

    /**
     * The adapter holds the same list object that getData later fills, so fragments added there
     * become pages once newItems is called.
     */
    MyFragmentPagerAdapter adapter;
    List<BaseFragment> fragments;
    /**
     * Set from the response body in getData; getTotal decides between the empty view and the
     * pager, and getData supplies one entry per page.
     */
    ElectronicWorkBean homeWorkBean; //返回数据的实体对象

    MenuItem itemMessage;

    public static void startActivity(Context ctx, String homeWorkId, String title, int receiverId, int classId, int type, String teacherUserName) {
        Intent intent = new Intent(ctx, ElectronicWorkActivity.class);
        intent.putExtra(PARAMS_HOME_WORK_ID, homeWorkId);
        intent.putExtra(PARAMS_HOME_WORK_TITLE, title);
        intent.putExtra(PARAMS_RECEIVER_ID, receiverId);
        intent.putExtra(PARAMS_CLASS_ID, classId);
        intent.putExtra(PARAMS_HOME_WORK_TYPE, type);
        intent.putExtra(PARAMS_TECHER_USERNAME, teacherUserName);
        ctx.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_electronic_work;
    }

    @Override
    protected void init() {
        // Missing int extras fall back to 0, so an Intent without a homework type is handled as
        // type 0.
        homeWorkId = getIntent().getStringExtra(PARAMS_HOME_WORK_ID);
        title = getIntent().getStringExtra(PARAMS_HOME_WORK_TITLE);
        receiverId = getIntent().getIntExtra(PARAMS_RECEIVER_ID, 0);
        classId = getIntent().getIntExtra(PARAMS_CLASS_ID, 0);
        homeWorkType = getIntent().getIntExtra(PARAMS_HOME_WORK_TYPE, 0);
        teacherUserName = getIntent().getStringExtra(PARAMS_TECHER_USERNAME);
        fragments = new ArrayList<>();
        // The adapter is built over the still-empty list; initData attaches it to the pager before
        // any question has arrived.
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
    }

    @Override
    protected void initView() {
        toolBar(true, title);
        // Types 0 and 1 show the same hint layout but check and clear separate AppConfig flags;
        // any other type shows no hint and leaves both flags alone.
        if (homeWorkType == 0) {
            if (AppConfig.IS_ELECTRONIC_EXAM){
                // The dialog is shown first and its window then gets zero decor padding and
                // FILL_PARENT width and height, so the hint covers the whole screen; tapping the
                // image closes it.
                final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog_FS).create();
                dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉对话框的标题
                dlg.show();
                Window window = dlg.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                // 设置窗口的大小及位置
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.FILL_PARENT;
                lp.height = WindowManager.LayoutParams.FILL_PARENT;
                window.setAttributes(lp);

                window.setContentView(R.layout.view_gesture_slide_hint);
                CustomImageView iv_photo = (CustomImageView) window.findViewById(R.id.iv_photo);
                iv_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.cancel();
                    }
                });
            }
            // The flag is cleared whether or not the hint was shown, so later openings of a type 0
            // homework skip the hint until something sets the flag true again.
            AppConfig.IS_ELECTRONIC_EXAM = false;

        } else if (homeWorkType == 1) {
            if (AppConfig.IS_LENRNING_EXAM){
                final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog_FS).create();
                dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉对话框的标题
                dlg.show();
                Window window = dlg.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                // 设置窗口的大小及位置
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.FILL_PARENT;
                lp.height = WindowManager.LayoutParams.FILL_PARENT;
                window.setAttributes(lp);

                window.setContentView(R.layout.view_gesture_slide_hint);
                CustomImageView iv_photo = (CustomImageView) window.findViewById(R.id.iv_photo);
                iv_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.cancel();
                    }
                });
            }

            AppConfig.IS_LENRNING_EXAM = false;
        }
    }

    @Override
    protected void initData() {
        // The pager starts with no pages; getData adds them when the response arrives.
        vp_page.setAdapter(adapter);
        getData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The message item opens the chat with the teacher (onOptionsItemSelected).
        getMenuInflater().inflate(R.menu.menu_home_nav_right_message, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the message item is handled here; super still runs for every item, and its result
        // is returned.
        if (item.getItemId() == R.id.item_message) {
            ChatFragmentActivity.startChatFragmentActivity(mContext, teacherUserName);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initListener() {

        // Only page selection matters here; scroll callbacks are left empty.
        vp_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the current index for the answer handler in getData, which compares it
                // with the last index and adds one to it.
                postion = position;
                fragments.size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void messageHandler(MessageEvent message) {
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Builds the request map with just the homework id; any exception while building the JSON
        // or posting lands in the catch block, which shows the empty view.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put(PARAMS_HOME_WORK_ID, homeWorkId);
        try {
            String json = RequestParams.parmsJson(mContext, "class1002", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, "class1002", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String msg, String json) {
                    // A null parse result falls to the else branch and shows the empty view; a
                    // result whose body is null leaves both views as they were.
                    BaseResultBean<ElectronicWorkBean> baseResultBean = JsonUtility.fromJson(json, new TypeToken<BaseResultBean<ElectronicWorkBean>>() {
                    });
                    if (baseResultBean != null) {
                        homeWorkBean = baseResultBean.getBody();
                        if (homeWorkBean != null) {
                            // A total of zero or below shows the empty view; otherwise the pager
                            // is shown and one page is built per entry in getData.
                            if (homeWorkBean.getTotal() <= 0) {
                                view_empty.setVisibility(View.VISIBLE);
                                vp_page.setVisibility(View.GONE);
                            } else {
                                view_empty.setVisibility(View.GONE);
                                vp_page.setVisibility(View.VISIBLE);
                                final List<ElectronicWorkBean.DataBean> questions = homeWorkBean.getData();
                                // One WorksFragment per question, in server order, so page index
                                // equals list index; postion and questions.size() rely on this.
                                for (final ElectronicWorkBean.DataBean dataBean : questions) {
                                    WorksFragment worksFragment = new WorksFragment();
                                    worksFragment.setData(dataBean, homeWorkId, homeWorkType);
                                    worksFragment.setOnClickListener(new WorksFragment.IOnClickListener() {
                                        @Override
                                        public void OnClickListener(View v, ElectronicWorkBean.DataBean dataBean, ElectronicWorkBean.DataBean.OptionListBean optionListBean, Object o) {
                                            // On the last page, for example postion 4 with five
                                            // questions, the finish prompt opens; the answer check
                                            // below still runs afterwards.
                                            if (postion == questions.size() - 1) {
                                                final AlertDialog dlg = new AlertDialog.Builder(mContext, R.style.Dialog_FS).create();
                                                dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉对话框的标题
                                                dlg.show();
                                                Window window = dlg.getWindow();
                                                window.getDecorView().setPadding(0, 0, 0, 0);
                                                // 设置窗口的大小及位置
                                                window.setGravity(Gravity.CENTER);
                                                WindowManager.LayoutParams lp = window.getAttributes();
                                                lp.width = WindowManager.LayoutParams.FILL_PARENT;
                                                lp.height = WindowManager.LayoutParams.FILL_PARENT;
                                                window.setAttributes(lp);

                                                // 自定义的提示对话框
                                                window.setContentView(R.layout.dialog_class_exam_hint_layout);
                                                // btn_look only closes the prompt so the user can
                                                // stay on the questions, while btn_exit closes it
                                                // and finishes the activity.
                                                CustomButton btn_look = (CustomButton) window.findViewById(R.id.btn_look);
                                                CustomButton btn_exit = (CustomButton) window.findViewById(R.id.btn_exit);
                                                btn_look.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dlg.cancel();
                                                    }
                                                });
                                                btn_exit.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dlg.cancel();
                                                        finish();
                                                    }
                                                });
                                            }
                                            //单选
                                            if (dataBean.getType() == 1 || dataBean.getType() == 2) {
                                                // Types 1 and 2 compare the option's text with the
                                                // answer string; a match moves forward one page, for
                                                // example from postion 2 to 3, and on the last page
                                                // the index past the end is clamped by ViewPager.
                                                if (optionListBean.getText().equals(dataBean.getAnswerStr())) {
                                                    vp_page.setCurrentItem(postion + 1);
                                                }
                                            } else if (dataBean.getType() == 3) { //判断题
                                                // Type 3 compares the option's getAnswer value
                                                // instead, with a null check first; a wrong choice
                                                // leaves the current page unchanged.
                                                if (optionListBean.getAnswer() != null && optionListBean.getAnswer().equals(dataBean.getAnswerStr())) {
                                                    vp_page.setCurrentItem(postion + 1);
                                                }
                                            }
                                        }
                                    });
                                    fragments.add(worksFragment);
                                }
                                // Hands the filled list to the adapter so the pager learns about
                                // the new pages.
                                adapter.newItems(fragments);
                                // A limit of size minus one keeps every question fragment alive on
                                // either side of the current page; for a single question the value
                                // 0 is raised by ViewPager to its minimum of 1.
                                vp_page.setOffscreenPageLimit(fragments.size() - 1);
                            }
                        }

                    } else { //没数据的情况
                        view_empty.setVisibility(View.VISIBLE);
                        vp_page.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String code, String msg, String json) {
                    // A failed request logs the raw response and shows the empty view instead of
                    // the pager.
                    LogUtil.d("json", json);
                    view_empty.setVisibility(View.VISIBLE);
                    vp_page.setVisibility(View.GONE);
                }
            }, true);
        } catch (Exception e) {
            // A failure while building or sending the request is handled the same way as a failed
            // response.
            e.printStackTrace();
            view_empty.setVisibility(View.VISIBLE);
            vp_page.setVisibility(View.GONE);
        }

    }
}
