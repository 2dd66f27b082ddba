/*
 * Shows the history behind one point item. The id and name arrive through startActivity; the name
 * becomes the toolbar title, and the id is sent with the user id and the inherited PAGE_INDEX as
 * request "integral1001". init reads the extras and creates the backing list, initView builds the
 * adapter over it, and initData fires the single request. The reply can fill the adapter and show
 * the header block (ll_layout and v_line). When the data is null, or a refresh returns an empty
 * list, it instead clears the adapter and shows the empty view.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.IntegraDetailsBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.adapter.IntegraDetailsAdapter;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.PreferencesInit;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralDetailsActivity extends BaseActivity {

    /**
     * Extra keys that must match between startActivity and init.
     */
    private static final String PARAMS_ID = "id";
    private static final String PARAMS_NAME = "name";

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;

    @BindView(R.id.view_empty)
    View view_empty;

    @BindView(R.id.v_line)
    View v_line;

    /**
     * 数据
     */
    List<IntegraDetailsBean.DataBean> mList;

    IntegraDetailsAdapter adapter;

    LinearLayoutManager mLinearLayoutManager;

    /**
     * Point item id from the intent; it is 0 when the extra is absent, and that 0 is then sent as
     * integralItemId.
     */
    private int id ;
    String name;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_integra_details;
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
    /**
     * The course argument is stored under PARAMS_NAME and later shown as the toolbar title.
     */
    public static void startActivity(Context context, int id, String course) {
        Intent intent = new Intent(context, MyIntegralDetailsActivity.class);

        intent.putExtra(PARAMS_ID, id);
        intent.putExtra(PARAMS_NAME, course);

        context.startActivity(intent);
    }
    @Override
    protected void init() {
        id = getIntent().getIntExtra(PARAMS_ID,0);
        // Read in init because initView uses it as the toolbar title right after; it is null when
        // the activity was started without this extra.
        name = getIntent().getStringExtra(PARAMS_NAME);
        mList = new ArrayList<IntegraDetailsBean.DataBean>();
    }

    @Override
    protected void initView() {
        toolBar(true, name);

        adapter =new IntegraDetailsAdapter(mContext,mList);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.setLayoutManager(mLinearLayoutManager);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getIntegraDetails();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取积分详细list
     */
    private void getIntegraDetails(){
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("userId", PreferencesInit.getInstance(mContext).getUid());
        requestParams.put("integralItemId", id);
        // This screen has no pull listeners, so the page sent is whatever the inherited PAGE_INDEX
        // holds.
        requestParams.put("page", PAGE_INDEX);

        try {
            String json = RequestParams.parmsJson(mContext, "integral1001", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, json, "integral1001", new ICallBack<String>() {
                @Override
                public void onSuccess(String resultcode, String msg, String model) {
                    BaseResultBean<IntegraDetailsBean> resultBean = JsonUtility.fromJson(model, new TypeToken<BaseResultBean<IntegraDetailsBean>>() {
                    });
                    try {
                        IntegraDetailsBean bean = resultBean.getBody();
                        mList = bean.getData();
                        // There are three outcomes. A non-empty list on refresh is added and the
                        // header is shown. An empty list on refresh, or a null list, clears the
                        // adapter, hides ll_layout and v_line, and shows view_empty. A list on
                        // load-more is appended with the header shown.
                        if (mList != null) {
                            // Resets to the "has data" state first, which undoes an earlier empty
                            // state before the branches below decide.
                            view_empty.setVisibility(View.GONE);
                            ll_layout.setVisibility(View.VISIBLE);
                            v_line.setVisibility(View.VISIBLE);
                            if (isRefresh) {
                                if (mList.size() > 0) {
                                    adapter.addItemTop(mList);
                                } else {
                                    // removeAll is followed by notifyDataSetChanged so the
                                    // RecyclerView redraws from the now-empty adapter.
                                    adapter.removeAll();
                                    adapter.notifyDataSetChanged();
                                    view_empty.setVisibility(View.VISIBLE);
                                    ll_layout.setVisibility(View.GONE);
                                    v_line.setVisibility(View.GONE);
                                }
                            } else {
                                adapter.addItemLast(mList);
                            }
                        } else {
                            adapter.removeAll();
                            adapter.notifyDataSetChanged();
                            view_empty.setVisibility(View.VISIBLE);
                            ll_layout.setVisibility(View.GONE);
                            v_line.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // A null body from getBody throws inside this try and is only printed,
                        // which leaves the views in their previous state.
                        e.printStackTrace();
                    }
                }


                @Override
                public void onFailure(String resultcode, String msg, String model) {

                }
            }, true);
        } catch (Exception e) {
            // Errors thrown while building or posting the request are only printed, so the screen
            // keeps its initial empty list.
            e.printStackTrace();
        }
    }

}
