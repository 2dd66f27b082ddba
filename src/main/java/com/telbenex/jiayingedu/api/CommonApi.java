/*
 * Sends requests to the cloud service obtained from BuildService.getCloud() and hands each
 * resulting Observable to a new RequestCallBack, which reports back through the caller's ICallBack
 * and may show progress text. The three JSON calls wrap a ready-made params string with
 * RequestBodyUtils.jsonRequestBody and pass two fixed strings plus a requestMethod taken from
 * RequestApiMethod. updateAvatar instead sends a single multipart file part. A fresh
 * RequestCallBack is created per call, so requests share no state here.
 */
package com.telbenex.jiayingedu.api;

import android.content.Context;
import android.text.TextUtils;

import com.telbenex.jiayingedu.Interface.ICallBack;
import com.telbenex.jiayingedu.bean.BaseResultBean;
import com.telbenex.jiayingedu.service.BuildService;
import com.telbenex.jiayingedu.service.RequestBodyUtils;
import com.telbenex.jiayingedu.service.RequestCallBack;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * API请求
 */

public class CommonApi<T> {


    /**
     * params must already be the full JSON string (RequestKeyMethod builds it with
     * RequestParams.parmsJson); requestMethod is also passed on its own to the cloud call.
     */
    public static void post(Context context, String params, String requestMethod, ICallBack<String> iCallBack, Boolean isProgressShow, String... progressText) {
        final RequestBody requestBody = RequestBodyUtils.jsonRequestBody(params);
        // jyjy_android and default are the same values RequestKeyMethod sends as productId and
        // channelId.
        Observable<String> observable = BuildService.getCloud().post(requestBody,"jyjy_android","default",requestMethod);
        // stringRequest takes the raw String stream; postForResult uses resultRequest with a
        // parsed stream instead.
        new RequestCallBack<String, BaseResultBean<String>>().stringRequest(context, observable, iCallBack, isProgressShow,progressText);
    }

    /**
     * Same request as post, but the response is parsed into BaseResultBean<String> and handled by
     * resultRequest instead of stringRequest.
     */
    public static void postForResult(Context context, String params, String requestMethod, ICallBack<BaseResultBean<String>> iCallBack,Boolean isProgressShow, String... progressText){
        final RequestBody requestBody = RequestBodyUtils.jsonRequestBody(params);
        // The cloud postForResult call yields BaseResultBean<String> items rather than raw
        // strings.
        Observable<BaseResultBean<String>> observable = BuildService.getCloud().postForResult(requestBody,"jyjy_android","default",requestMethod);
        new RequestCallBack<String, BaseResultBean<String>>().resultRequest(context,observable,iCallBack,isProgressShow,progressText);
    }

    /**
     * Builds the body and fixed arguments exactly as post does, but calls postUser on the cloud
     * service.
     */
    public static void postUser(Context context, String params, String requestMethod, ICallBack<String> iCallBack, Boolean isProgressShow, String... progressText){
        final RequestBody requestBody = RequestBodyUtils.jsonRequestBody(params);
        Observable<String> observable = BuildService.getCloud().postUser(requestBody,"jyjy_android","default",requestMethod);
        new RequestCallBack<String, BaseResultBean<String>>().stringRequest(context, observable, iCallBack, isProgressShow,progressText);
    }

    /**
     * key is the multipart field name, pictureFile's own name becomes the uploaded file name, and
     * the content is labelled multipart/form-data.
     */
    public static void updateAvatar(Context context, String key, File pictureFile, ICallBack<String> iCallBack, Boolean isProgressShow, String... progressText){
        MultipartBody.Part body = null;
        // With a null file or an empty file name, body stays null and updateAvatar is still called
        // with that null.
        if (pictureFile != null && !TextUtils.isEmpty(pictureFile.getName())){
                // 创建 RequestBody，用于封装构建RequestBody
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), pictureFile);
                // MultipartBody.Part  和后端约定好Key
                body = MultipartBody.Part.createFormData(key, pictureFile.getName(), requestFile);
        }
        Observable<String> observable = BuildService.getCloud().updateAvatar( body);
        new RequestCallBack<String, BaseResultBean<String>>().stringRequest(context, observable, iCallBack, isProgressShow,progressText);
    }
}
