/*
 * Shows the user's point totals (total, usable and other) and a list of point items from request
 * "integral1000", and opens an item's detail screen when a row is tapped. init creates the backing
 * list, initView builds the adapter and layout manager over it, and initListener sets the click
 * handler on that adapter, so these steps must run in that order. The list is a plain RecyclerView
 * without pulling, so it loads once from initData.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.IntegraListBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.adapter.IntegraListAdapter;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.ui.base.BaseCloudAdapter;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.widget.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralActivity extends BaseActivity {

    /**
     * A plain RecyclerView, unlike the grades screen, so it is configured directly and has no
     * refresh indicator to complete.
     */
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.tv_integral)
    CustomTextView tv_integral;

    @BindView(R.id.tv_usable_integral)
    CustomTextView tv_usable_integral;

    @BindView(R.id.tv_other_integral)
    CustomTextView tv_other_integral;

    /**
     * 数据
     */
    List<IntegraListBean.DataBean> mList;

    IntegraListAdapter adapter;


    LinearLayoutManager mLinearLayoutManager;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    protected void init() {
        mList = new ArrayList<IntegraListBean.DataBean>();
    }

    @Override
    protected void initView() {
        toolBar(true, "我的积分");

        // Must be built here, before initListener attaches its click handler to it.
        adapter =new IntegraListAdapter(mContext,mList);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.setLayoutManager(mLinearLayoutManager);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getIntegraList();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<IntegraListBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, IntegraListBean.DataBean data) {
                // Passes the item's id and subject name; the detail screen sends the id in its
                // request and shows the name as its toolbar title.
                MyIntegralDetailsActivity.startActivity(mContext,data.getItemId(),data.getSubjectName());
            }

            @Override
            public void onItemLongClick(View view, int position, IntegraListBean.DataBean data) {

            }
        });
    }

    /**
     * 获取我的积分list
     */
    private void getIntegraList(){
        requestParams = RequestParams.getRequestParamsMap();

        // Only the user id is sent; the reply carries the totals and the item list without a page
        // number.
        requestParams.put("userId", PreferencesInit.getInstance(mContext).getUid());
        try {
            String json = RequestParams.parmsJson(mContext, "integral1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, "integral1000", new ICallBack<String>() {
                @Override
                public void onSuccess(String resultcode, String msg, String model) {
                    BaseResultBean<IntegraListBean> resultBean = JsonUtility.fromJson(model, new TypeToken<BaseResultBean<IntegraListBean>>(){});
                    // A null body or null field throws inside this try and is only printed, which
                    // leaves the totals and the list as they were.
                    try {
                        IntegraListBean bean = resultBean.getBody();
                        // Appending "" turns each total into text, so setText receives a String
                        // whatever type the getters return.
                        tv_integral.setText(bean.getTotalIntegral()+"");
                        tv_usable_integral.setText(bean.getValidIntegral()+"");
                        tv_other_integral.setText(bean.getOtherIntegral()+"");
                        mList = bean.getData();
                        // The list goes to addItemTop or addItemLast depending on the inherited
                        // isRefresh flag; this screen has no empty-state handling.
                        if (isRefresh) {
                            adapter.addItemTop(mList);
                        } else {
                            adapter.addItemLast(mList);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }



                @Override
                public void onFailure(String resultcode, String msg, String model) {

                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
