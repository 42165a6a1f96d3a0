/*
 * Builds a new Retrofit ApiService on each call, with Gson parsing replies and RxJava Observables
 * as return types.
 */
package com.galrivan.shoppingguide.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口。
 * 系统属性 shoppingguide.api.base 设置时, 请求发往它 (例如本机的接口服务), 否则发往代码给出的地址。
 */
public class ApiClient {

    public static final String BASE_URL = "http://mapi.guide.example/";

    public static ApiService getService(String baseUrl) {
        // When set, the system property replaces the baseUrl argument entirely. Retrofit accepts
        // only base URLs ending in "/".
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("shoppingguide.api.base", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
