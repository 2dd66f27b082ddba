/*
 * Retrofit interface declaring the app's HTTP calls: JSON posts to one client path built from
 * product, channel and SYS segments, a multipart avatar upload, and a raw file download.
 */
package com.telbenex.jiayingedu.service;

import com.telbenex.jiayingedu.bean.BaseResultBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * The three posts share the same path and JSON header and differ only in how the response is
     * converted: BaseResultBean<String> here, plain String in the other two.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("client/{productId}/{channelId}/{SYS}")
    Observable<BaseResultBean<String>> postForResult(@Body RequestBody body, @Path("productId") String productId, @Path("channelId") String channelId, @Path("SYS") String sys);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("client/{productId}/{channelId}/{SYS}")
    Observable<String> postUser(@Body RequestBody body, @Path("productId") String productId, @Path("channelId") String channelId, @Path("SYS") String sys);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("client/{productId}/{channelId}/{SYS}")
    Observable<String> post(@Body RequestBody body, @Path("productId") String productId, @Path("channelId") String channelId, @Path("SYS") String sys);

    /**
     * Sends the given part as a single multipart field; the field name and file come from the
     * caller.
     */
    @Multipart
    @POST("app/upload/uploadPhoto")
    Observable<String> updateAvatar(@Part MultipartBody.Part file);

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String url);

}
