/*
 * Shows follow-up practice for one homework topic as swipeable pages. startActivity packs the
 * homework id and topic id into the intent, init reads them back and creates an empty fragment
 * list shared with the pager adapter, and initData attaches that adapter before requesting the
 * page data. When the class1004 response arrives, each returned data item becomes one
 * TrackPracticeFragment added to that same list, and the adapter is then refreshed with it. A
 * failed request, a missing result or body, or an empty item list hides the pager and shows the
 * empty view instead.
 */
package com.telbenex.jiayingedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.ElectronicWorkBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.adapter.MyFragmentStatePagerAdapter;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.base.BaseFragment;
import com.telbenex.jiayingedu.ui.fragemnt.exam.TrackPracticeFragment;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟踪练习界面
 */

public class TrackPracticeActivity extends BaseActivity {
    /**
     * These keys name both the intent extras and the request parameters sent in getData, so the
     * values pass through to the server unchanged.
     */
    public static final String PARAMS_HOME_WORK_ID = "homeWorkId";
    public static final String PARAMS_TOPIC_ID = "topicId";

    String homeWorkId;
    int topicId;

    @BindView(R.id.vp_page)
    ViewPager vp_page;
    @BindView(R.id.view_empty)
    View view_empty;

    List<BaseFragment> fragments;
    MyFragmentStatePagerAdapter adapter;

    public static void startActivity(Context context, String homeWorkId, int topicId) {
        Intent intent = new Intent(context, TrackPracticeActivity.class);
        intent.putExtra(PARAMS_HOME_WORK_ID, homeWorkId);
        intent.putExtra(PARAMS_TOPIC_ID, topicId);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        homeWorkId = getIntent().getStringExtra(PARAMS_HOME_WORK_ID);
        // A missing topic extra defaults to 0, and that 0 is then sent in the request as is.
        topicId = getIntent().getIntExtra(PARAMS_TOPIC_ID, 0);
        fragments = new ArrayList<>();
        // The adapter is built around the same list that getData fills later, so pages must be
        // added to this list rather than to a new one.
        adapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
    }

    @Override
    protected void initView() {
        toolBar(true, "跟踪练习");
    }

    @Override
    protected void initData() {
        // The adapter is attached while its list is still empty; pages appear only after the
        // request's success callback adds fragments.
        vp_page.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // requestParams is a shared field, reset to a fresh map before this request's values are
        // put in.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put(PARAMS_HOME_WORK_ID, homeWorkId);
        requestParams.put(PARAMS_TOPIC_ID, topicId);
        try {
            // If building or posting the request throws, the exception is only printed and neither
            // callback runs, so no visibility change is made.
            String json = RequestParams.parmsJson(mContext, "class1004", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, "class1004", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String message, String responsebody) {

                    BaseResultBean<ElectronicWorkBean> baseResultBean = JsonUtility.fromJson(responsebody, new TypeToken<BaseResultBean<ElectronicWorkBean>>() {
                    });
                    if (baseResultBean != null) {
                        ElectronicWorkBean electronicWorkBean = baseResultBean.getBody();
                        if (electronicWorkBean != null) {
                            for (ElectronicWorkBean.DataBean dataBean : electronicWorkBean.getData()) {
                                fragments.add(TrackPracticeFragment.newInstance(dataBean));
                            }
                            // One fragment is made per returned item, in response order; for
                            // example three items give a three-page pager.
                            adapter.newItems(fragments);
                        } else {
                            view_empty.setVisibility(View.VISIBLE);
                            vp_page.setVisibility(View.GONE);
                        }
                    } else {
                        view_empty.setVisibility(View.VISIBLE);
                        vp_page.setVisibility(View.GONE);
                    }
                    // This also covers a body whose data list is empty: the loop adds nothing, so
                    // the empty view is shown even though the body itself was present.
                    if (fragments.size() <= 0) {
                        view_empty.setVisibility(View.VISIBLE);
                        vp_page.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String code, String message, String responsebody) {
                    view_empty.setVisibility(View.VISIBLE);
                    vp_page.setVisibility(View.GONE);
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void messageHandler(MessageEvent eventData) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_electronic_work;
    }
}
