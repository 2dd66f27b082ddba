/*
 * Runs an RxJava Observable on the io scheduler, delivers results on the Android main thread and
 * turns them into ICallBack success or failure calls, optionally under a ProgressDialog.
 * resultRequest expects a BaseResultBean and judges success by its result code, while
 * stringRequest passes any non-null value straight through. In both, onNext only stores the latest
 * item in a field, and the outcome is decided in onComplete, or in onError if the stream fails.
 * Each terminal path dismisses the dialog if one exists. The dialog and stored values are instance
 * fields shared by every request the instance runs.
 */
package com.telbenex.jiayingedu.service;

import android.app.ProgressDialog;
import android.content.Context;

import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.bean.BaseResultBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RequestCallBack<T, V extends BaseResultBean<T>> {
    private static final String RESULT_SUCESS_CODE="0";
    private ProgressDialog pd;
    private V mV;
    private T mT;
    private String responseResult;

    public void resultRequest(Context context, Observable<V> o, final ICallBack<V> callBack, Boolean showProgress, String... progressText) {

        if (showProgress){
            showDialog(context,progressText);
        }
        o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<V>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(V v) {
                        // Only the last emitted bean is kept; nothing is reported until the stream
                        // terminates.
                        mV = v;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors report an empty code with the throwable's message as the second
                        // argument.
                        callBack.onFailure("", e.getMessage(), "数据错误");
                        if (pd != null) {
                            pd.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // A stream that completes without emitting leaves mV null, unless an
                        // earlier request on this instance set it, and is reported as a failure.
                        if (mV !=null){
                            // For example, result "0" calls onSuccess with the bean's mode; result
                            // "1" calls onFailure("1", mode, "获取失败").
                            if (mV.getResult().equals(RESULT_SUCESS_CODE)){
                                callBack.onSuccess("", mV.getMode(), mV);
                            }else {
                                callBack.onFailure(mV.getResult(), mV.getMode(), "获取失败");
                            }
                        }else {
                            callBack.onFailure("", "", "数据错误");
                        }
                        if (pd != null) {
                            pd.dismiss();
                        }

                    }


                });

    }
    public void stringRequest(Context context, Observable<T> o, final ICallBack<T> callBack, Boolean showProgress, String... progressText) {
        if (showProgress){
            showDialog(context,progressText);
        }
        o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(T t) {
                        mT =t;
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailure("", e.getMessage(), "数据错误"+e.toString());
                        if (pd != null) {
                            pd.dismiss();
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Any non-null value counts as success; there is no result-code check on
                        // this path.
                        if (mT!=null){
                            callBack.onSuccess("","",mT);
                        }else {
                            callBack.onFailure("","","数据错误");
                        }
                        if (pd != null) {
                            pd.dismiss();
                        }
                    }
                });

    }

    /**
     * Creates the dialog once and reuses it. With no progressText the default text is used;
     * otherwise only the first entry is used, so "上传" becomes "上传请稍后...".
     */
    private void showDialog(Context context,String msg[]){
        if (pd == null) {
            pd = new ProgressDialog(context);
        }
        if (msg.length == 0) {
            pd.setMessage("正在加载请稍后...");
        }else {
            pd.setMessage(msg[0]+"请稍后...");
        }
        // Skips show() when the dialog is already visible, so overlapping requests share one
        // dialog.
        if (!pd.isShowing()) {
            pd.show();
        }
    }

}
