/*
 * Builds an OkHttpClient whose network interceptor rewrites each outgoing request according to
 * httpType and adds a bearer token obtained through PrefUtils. A logging interceptor writes
 * filtered request and response lines through LogUtils. PrefUtils.getString is called on every
 * intercepted request, not once when the client is built. Each getClient call builds a new client.
 */
package com.belsaren.patient.http;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.util.LogUtils;
import com.belsaren.patient.util.PrefUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpUtil {

    private static final String GET = "GET";
    private static final String POST = "POST";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String PUT = "PUT";
    private static final String DELETE = "DELETE";
    /**
     * Every intercepted request overwrites this field, whichever client built here it passes
     * through, so it holds the last token read rather than one per client.
     */
    public static String token;
    public static final long DEFAULT_TIMEOUT = 60;

    /**
     * httpType must not be null: switching on a null String throws NullPointerException when the
     * first request is intercepted.
     */
    public static OkHttpClient getClient(String httpType) {

        Interceptor mTokenInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Passes no as the default, so if PrefUtils returns it, the header becomes bearer
                // no.
                token = "bearer " + PrefUtils.getString(MyApp.app, "access_token", "no");
                Request originalRequest = chain.request();
                RequestBody requestBody = originalRequest.body();
                // 未匹配的请求类型保持原样
                Request.Builder builder = originalRequest.newBuilder();
                if (requestBody != null) {
                    Gson gson = new Gson();
                    LogUtils.loge("key==request", gson.toJson(requestBody));
                }
                switch (httpType) {
                    // Forces GET, which drops any body the original request had.
                    case GET:
                        builder = originalRequest.newBuilder()
                                .get()
                                .addHeader("Authorization", token);
                        break;
                    // POST and JSON build the same request: the original method and body stay, and
                    // addHeader appends the three headers instead of replacing existing ones.
                    case POST:
                        builder = originalRequest.newBuilder()
                                .method(originalRequest.method(), requestBody)
                                .addHeader("Authorization", token)
                                .addHeader("Content-Type", "application/json")
                                .addHeader("Accept", "application/json");
                        break;
                    // put rejects a null body, so a PUT client sending a request without one
                    // throws IllegalArgumentException here.
                    case PUT:
                        builder = originalRequest.newBuilder().put(requestBody)
                                .addHeader("Authorization", token);
                        break;
                    case DELETE:
                        builder = originalRequest.newBuilder().delete()
                                .addHeader("Authorization", token);
                        break;
                    case "JSON":
                        builder = originalRequest.newBuilder()
                                .method(originalRequest.method(), requestBody)
                                .addHeader("Authorization", token)
                                .addHeader("Content-Type", "application/json")
                                .addHeader("Accept", "application/json");
                        break;
                    // Any other httpType keeps the request as built, with no Authorization header.
                    default:
                        break;
                }
                originalRequest = builder.build();
                return chain.proceed(originalRequest);
            }
        };

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (message != null) {
                    // Only lines containing http, Data or { are logged. For example, a request
                    // line passes because its URL contains http, and a JSON body line passes by
                    // its brace, while a header such as Accept: application/json is dropped.
                    if (message.contains("http") || message.contains("Data") || message.contains("{")) {
                        LogUtils.loge("h===", "收到响应2===" + message);
                    }
                }
            }
        });
        // 设置打印数据的级别
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        //设置超时
        //创建okHttpClient客户端
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)  //设置读取超时时间
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置写入超时时间
                .addNetworkInterceptor(mTokenInterceptor)
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(logging)
                .build();

        // logging is an application interceptor, so it runs before the network interceptors, and
        // the Authorization and JSON headers they add never show in the logged request headers.
        return okHttpClient;
    }
}
