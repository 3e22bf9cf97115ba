/*
 * Builds the Retrofit ApiManager used for API calls, with Gson conversion through GsonUtil's
 * default Gson and RxJava call adapters.
 */
package com.belsaren.patient.http;

import com.belsaren.patient.aplication.MyApp;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Service {

    private static ApiManager apiManager;


    public static ApiManager getApiManager(String url) {
        // Returns the stored apiManager when one is set; otherwise each call builds a fresh
        // Retrofit instance.
        if (apiManager != null) {
            return apiManager;
        } else {
            // The base URL comes from MyApp's switchNetwork, not from url; url only picks the
            // OkHttpClient through OkHttpUtil.getClient.
            Retrofit retrofit = new Retrofit.Builder()
                    //基础URL 建议以 / 结尾
                    .baseUrl(MyApp.getInstance().switchNetwork())
                    .addConverterFactory(GsonConverterFactory.create(GsonUtil.defaultGson()))
                    //使用 RxJava 作为回调适配器
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    //添加自定义OkHttpClient
                    .client(OkHttpUtil.getClient(url))
                    .build();
            return retrofit.create(ApiManager.class);
        }
    }
}
