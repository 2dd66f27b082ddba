/*
 * Keeps one Retrofit ApiService and rebuilds it lazily: getCloud returns the cached instance
 * unless none exists yet or AppConfig.BASE_URL no longer equals the URL it was built with.
 */
package com.telbenex.jiayingedu.service;

import com.telbenex.jiayingedu.utils.AppConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 创建访问后台的 ApiService；AppConfig.BASE_URL 改变时重新创建
 */
public class BuildService {
    private static ApiService apiService;
    private static String baseUrl;

    /**
     * synchronized so two threads cannot build and assign the service at the same time.
     */
    public static synchronized ApiService getCloud() {
        if (apiService == null || !AppConfig.BASE_URL.equals(baseUrl)) {
            baseUrl = AppConfig.BASE_URL;
            // Retrofit tries converter factories in the order added, so scalars must come before
            // Gson to claim String results.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    // 字符串结果由 scalars 转换，其余由 Gson 转换
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
