/*
 * Shows a message thread between the signed-in user and one receiver, lets the user send new
 * messages, and keeps the list current by polling. On setup the screen asks the server (service
 * chat0000) for a starting message id. Each list request (chat1002) then sends that id with a page
 * number and moves it to the last id received, so the field invertedStartId links startup,
 * sending, polling and pull-to-refresh. Sending (chat1000) clears the input, takes the new
 * message's id from the reply and reloads the list. A Timer asks for the list every five seconds
 * on the UI thread until onDestroy cancels it.
 */
package com.telbenex.jiayingedu.ui.activity.myClass;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.api.CommonApi;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.bean.MessageBean;
import com.telbenex.jiayingedu.bean.MessageEvent;
import com.telbenex.jiayingedu.bean.UserMessageBean;
import com.telbenex.jiayingedu.bean.UserMessageInitBean;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.ui.adapter.UserMessageAdapter;
import com.telbenex.jiayingedu.ui.base.BaseActivity;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.LogUtil;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.ToastUtil;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Notes: 留言
 */
public class UserMessageActivity extends BaseActivity {

    /**
     * Intent extra keys: startActivity writes them and init reads them back, so both sides must
     * use these same constants.
     */
    private static final String PARAMS_CLASS_ID = "classId";
    private static final String PARAMS_RECEIVER_ID = "receiverId";
    @BindView(R.id.btn_submit)
    CustomButton btn_submit;
    @BindView(R.id.etvt_content)
    CustomEditText etvt_content;
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Created in initData over mList; every page that messageList receives is handed to it through
     * addItemTop or addItemLast.
     */
    UserMessageAdapter adapter;

    /**
     * Holds the live screen from init until onDestroy clears it, so code elsewhere can reach it,
     * for example to call the public messageList; it is null when no instance is open.
     */
    public static UserMessageActivity singleton;

    /**
     * 应启动此Activity的启动器
     * @param context 上下文
     */
    public static void startActivity(Context context,int receiverId,int classId) {
        // Both ids travel as int extras; init falls back to 0 for either one that is missing.
        Intent intent = new Intent(context, UserMessageActivity.class);
        intent.putExtra(PARAMS_RECEIVER_ID,receiverId);
        intent.putExtra(PARAMS_CLASS_ID,classId);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void init() {
        singleton = this;
        // A missing extra gives 0, and that value is then sent as receiverId in every request.
        receiverId = getIntent().getIntExtra(PARAMS_RECEIVER_ID,0);
        classId = getIntent().getIntExtra(PARAMS_CLASS_ID,0);
        // The list must exist before initData builds the adapter over it.
        mList = new ArrayList<UserMessageBean.DataBean>();
        mList.clear();
    }

    @Override
    protected void initView() {
        toolBar(true, "留言");
    }



    @Override
    protected void initData() {

        // The uid from preferences must be numeric text, because Integer.valueOf throws
        // NumberFormatException otherwise; the adapter receives it as an int.
        adapter = new UserMessageAdapter(mContext,mList, Integer.valueOf(PreferencesInit.getInstance(mContext).getUid()));
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        rv_list.getRefreshableView().setAdapter(adapter);
        // PULL_FROM_START offers only the pull-down gesture, so onPullDownToRefresh is the
        // listener path a user can trigger here.
        rv_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // Fetches the starting id; its reply triggers the first list load with that id.
        initMessage();

        timer = new Timer();
        alarmTask = new AlarmTask();
        // The first tick runs at once, then one runs every 5000 ms. Until initMessage's reply
        // arrives, ticks send invertedStartId with its default value, null.
        timer.schedule(alarmTask, 0, 5000);
    }
    Timer timer;
    TimerTask alarmTask;
    /**
     * Runs on the Timer's own thread, so it posts messageList to the UI thread; that keeps the
     * adapter and view calls, and the shared requestParams field, on one thread.
     */
    public class AlarmTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    messageList();
                }
            });
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(singleton != null){
            singleton = null;
        }

        // Cancelling the task stops further ticks, and cancelling the Timer ends its thread.
        if (alarmTask != null) {
            alarmTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void initListener() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of trim(), input made only of spaces counts as empty and nothing is
                // sent.
                String content = etvt_content.getText().toString().trim();

                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(mContext, "请输入内容");
                    return;
                }
                sendMessage(content);
            }
        });

        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts at page 1 and marks the reply to go on top; later timer ticks
                // reuse these same values.
                PAGE_INDEX = 1;
                isRefresh = true;
                messageList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up moves to the next page, for example from 1 to 2, and appends the reply
                // at the end.
                PAGE_INDEX++;
                isRefresh = false;
                messageList();
            }
        });

    }

    /**
     * Set once in init from the intent; every request sends receiverId together with the current
     * user's id as senderId.
     */
    int receiverId;
    int classId;

    // 发送留言
    private void sendMessage(String content){
        // requestParams is an inherited field shared by all three request methods, so each one
        // reassigns it from getRequestParamsMap before adding its own keys.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("senderId",PreferencesInit.getInstance(mContext).getUid());
        requestParams.put("receiverId",receiverId);
        requestParams.put("parentId","");
        requestParams.put("text",content);
        try {
            // Builds the body for service code chat1000 with encryption mode 2. An exception while
            // building or posting is only printed, and the user sees no message.
            String params = RequestParams.parmsJson(mContext,"chat1000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext,params,"chat1000",new ICallBack<String>(){
                @Override
                public void onSuccess(String code, String hint, String response){
                    try {
                        // A reply that cannot be parsed or read shows the fixed failure text.
                        BaseResultBean<MessageBean> resultBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<MessageBean>>() {
                        });
                        if(resultBean==null){
                            ToastUtil.show(mContext, "发送消息失败,请重试!");
                            return;
                        }
                        String resultDesc = resultBean.getResultDesc();
                        // Result "0" means the message was accepted: the input is cleared and the
                        // list reloads from the new message's id, taken from the reply body.
                        if(resultBean.getResult().equals("0")){
                            etvt_content.setText("");
                            invertedStartId = resultBean.getBody().getMessage();
                            messageList();
                        }else{
                            // On any other result the server's description is shown, or the fixed
                            // failure text when that description is empty; a success also shows
                            // the server's description.
                            if(TextUtils.isEmpty(resultDesc)) resultDesc= "发送消息失败,请重试!";
                        }
                        ToastUtil.show(mContext, resultDesc);
                    }catch (Exception e){
                        ToastUtil.show(mContext, "发送消息失败,请重试!");
                    }
                }
                @Override
                public void onFailure(String code, String hint, String error) {
                    // A failed request is only logged; the typed text stays in the box, so the
                    // user can send it again.
                    LogUtil.d("json", error);
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Id that the next list request starts from. It is set by initMessage, by a successful send,
     * and after each non-empty page to the last item's id.
     */
    String invertedStartId;

    // 初始化留言,获取留言起始Id
    private void initMessage(){
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("senderId",PreferencesInit.getInstance(mContext).getUid());
        requestParams.put("receiverId",receiverId);
        try {
            String params = RequestParams.parmsJson(mContext,"chat0000", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext,params,"chat0000",new ICallBack<String>(){
                @Override
                public void onSuccess(String code, String hint, String response){
                    BaseResultBean<UserMessageInitBean> resultBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<UserMessageInitBean>>() {
                    });
                    if(resultBean==null){
                        return;
                    }
                    // An unparseable reply or any result other than "0" leaves invertedStartId
                    // unset and loads no list from here; the timer keeps polling.
                    if(resultBean.getResult().equals("0")){
                        UserMessageInitBean initBean = resultBean.getBody();
                        invertedStartId = initBean.getInvertedStartId();
                        messageList();
                    }
                }
                @Override
                public void onFailure(String code, String hint, String error) {
                    LogUtil.d("json", error);
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    List<UserMessageBean.DataBean> mList;

    // 获取留言列表
    public void messageList() {
        // Each call sends the current invertedStartId and PAGE_INDEX. Whoever calls it (the timer,
        // a send, the init reply or a pull gesture) therefore gets a page relative to the last id
        // received.
        requestParams = RequestParams.getRequestParamsMap();
        requestParams.put("senderId",PreferencesInit.getInstance(mContext).getUid());
        requestParams.put("receiverId",receiverId);
        requestParams.put("invertedStartId",invertedStartId);
        requestParams.put("page", PAGE_INDEX);
        try {
            String params = RequestParams.parmsJson(mContext, "chat1002", AppConfig.ENCRYPT_MODE_2, requestParams);
            CommonApi.post(mContext, params, "chat1002", new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String hint, String response) {
                    BaseResultBean<UserMessageBean> resultBean = JsonUtility.fromJson(response, new TypeToken<BaseResultBean<UserMessageBean>>() {
                    });
                    if(resultBean==null){
                        return;
                    }
                    UserMessageBean body = resultBean.getBody();
                    // Replaces the field with just this page; the adapter keeps the accumulated
                    // items, so mList no longer holds the full list afterwards. An error reply
                    // may have no body, which leaves the list as it is.
                    mList = body == null ? null : body.getData();
                    if (mList != null) {
                        // isRefresh, set by the last pull gesture, decides where the page goes:
                        // true puts it above the shown items, false adds it below.
                        if (isRefresh) {
                            adapter.addItemTop(mList);
                        } else {
                            adapter.addItemLast(mList);
                        }
                        if(mList.size()>0){
                            // Moves the start id to the last item of this page; for example, items
                            // with ids 41, 42 and 43 give "43". An empty page keeps the previous
                            // id.
                            invertedStartId =String.valueOf(mList.get(mList.size()-1).getId());
                        }
                        // Scrolls to the position equal to this page's size, for example position
                        // 3 after a three-item page.
                        rv_list.getRefreshableView().smoothScrollToPosition(mList.size());
                    }
                    // Ends the refresh indicator whether or not the page had items; onFailure does
                    // the same.
                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String code, String hint, String error) {
                    LogUtil.d("json", error);
                    rv_list.onRefreshComplete();
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
