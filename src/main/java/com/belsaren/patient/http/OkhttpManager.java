/*
 * Wraps one shared OkHttp client for two jobs: multipart image uploads and authenticated GET
 * downloads. Both read the token from preferences and send it as an Authorization header after
 * MyApp.Bearer. Upload replies are read to a string on OkHttp's thread, then posted through the
 * main-looper handler to a Func1 callback on the main thread. Download replies skip that hop and
 * reach a Func3 callback with the open Response on OkHttp's own thread. getInstance builds the
 * client once; the static client field is filled in the private constructor.
 */
package com.belsaren.patient.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.util.LogUtils;
import com.belsaren.patient.util.PrefUtils;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;

public class OkhttpManager {
    /**
     * Values for Message.what that tell mainHandler whether to call onFailure or onResponse on the
     * NetworkResult it carries.
     */
    private static final int REQUEST_FAILURE = 0x0000;
    private static final int REQUEST_SUCCESS = 0x0001;

    /**
     * Content type of the body built in getFileDownload.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private MediaType JSON_form = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Applied in seconds to each of the connect, read and write timeouts, so each phase can wait
     * up to a minute.
     */
    public static final long DEFAULT_TIMEOUT = 60;

    /**
     * Marked volatile so that the unlocked first check in getInstance cannot see a reference to an
     * object that is not yet fully built.
     */
    private static volatile OkhttpManager instance = null;
    /**
     * Static, but assigned only inside the private constructor, so it is usable only after the
     * first getInstance call.
     */
    private static OkHttpClient client;
    /**
     * Bound to the main looper; onSuccessJsonStringMethod and onFailureMethod post to it so Func1
     * callbacks run on the UI thread.
     */
    private Handler handler;

    //用于子线程与主线程的通信
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        // Expects msg.obj to be a NetworkResult, and any other object fails the cast. A what value
        // other than the two codes is ignored, and an exception from onResponse is printed and
        // swallowed.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            NetworkResult result = (NetworkResult) msg.obj;
            switch (msg.what) {
                case REQUEST_FAILURE:
                    result.callback.onFailure(result.call, result.exception);
                    break;
                case REQUEST_SUCCESS:
                    try {
                        result.callback.onResponse(result.call, result.response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private OkhttpManager() {
        // Passes on only log lines that contain "http", "Data" or "{". This keeps lines naming a
        // URL and lines that look like JSON bodies, and drops the rest.
        HttpLoggingInterceptor filteringLogger = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // message即为日志内容
                if (message != null) {
                    if (message.contains("http")
                            || message.contains("Data")
                            || message.contains("{")) {
                        LogUtils.loge("h===", "收到响应2===" + message);
                    }
                }
            }
        });

        // Interceptors run in the order added: the default logging interceptor first, then the
        // filtering one.
        client = new OkHttpClient().newBuilder().addInterceptor(new HttpLoggingInterceptor())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(filteringLogger)
                .build();

        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Uses double-checked locking: the outer check skips the lock once an instance exists, and the
     * inner check stops two threads that both passed the outer check from each building one.
     */
    public static OkhttpManager getInstance() {
        if (instance == null) {
            synchronized (OkhttpManager.class) {
                if (instance == null) {
                    instance = new OkhttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param url           请求路径
     * @param files         图片List<File>
     * @param callBack 返回类型
     */
    public void postFilesRequest(String url, List<File> files, final Func1 callBack) {
        try {
            // A missing token falls back to "no", so the header is still sent, as MyApp.Bearer
            // followed by "no".
            String accessToken = PrefUtils.getString(MyApp.app, "access_token", "no");
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            MediaType fileType = MediaType.parse("image/jpeg; charset=utf-8");
            // Each file becomes its own part, every part under the same form name "files", and
            // each is labelled image/jpeg whatever its real format. An empty list makes build()
            // throw, because OkHttp rejects a multipart body with no parts; the catch below prints
            // it and no callback fires.
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                RequestBody fileBody = RequestBody.create(fileType, file);
                builder.addFormDataPart("files", file.getName(), fileBody);
                MyApp.LogE("进来了====" + file.getPath());
            }

            RequestBody requestBody = builder.build();
            final Request request = new Request.Builder()
                    .addHeader("Authorization", MyApp.Bearer + accessToken)
                    .url(url)
                    .post(requestBody)
                    .build();
            // enqueue returns at once. The surrounding try catches only errors while building the
            // request, while network errors arrive through onFailure below.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onFailureMethod(call, e, e.getMessage(), callBack);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx status closes the response and reports the code as text, such as
                    // "404". The exception passed is null, so onFailureMethod uses this text.
                    if (response != null && response.isSuccessful()) {
                        // string() reads and closes the body on OkHttp's worker thread, so only
                        // the finished text is handed to the main thread.
                        final String jsonValue = response.body().string();
                        onSuccessJsonStringMethod(jsonValue, callBack);
                    } else {//请求失败
                        response.close();
                        onFailureMethod(call, null, response.code() + "", callBack);//请求错误 404 之类
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param url 请求路径
     * @param file 图片
     * @param type
     * @param callBack 返回类型
     */
    public void postDanFilesRequest(String url, File file, String type, final Func1 callBack) {
        // Sends one file as part "file", preceded by a plain "type" form field; token, header and
        // reply handling match postFilesRequest.
        try {
            String accessToken = PrefUtils.getString(MyApp.app, "access_token", "no");
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            MediaType fileType = MediaType.parse("image/jpeg; charset=utf-8");
            builder.addFormDataPart("type", type);
            RequestBody fileBody = RequestBody.create(fileType, file);
            builder.addFormDataPart("file", file.getName(), fileBody);

            MultipartBody requestBody = builder.build();

            final Request request = new Request.Builder()
                    .addHeader("Authorization", MyApp.Bearer + accessToken)
                    .post(requestBody)
                    .url(url)
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onFailureMethod(call, e, e.getMessage(), callBack);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null && response.isSuccessful()) {
                        final String jsonValue = response.body().string();
                        onSuccessJsonStringMethod(jsonValue, callBack);
                    } else {//请求失败
                        response.close();
                        onFailureMethod(call, null, response.code() + "", callBack);//请求错误 404 之类
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求成功回调
     *
     * @param jsonValue 返回的json
     * @param callBack
     */
    private void onSuccessJsonStringMethod(final String jsonValue, final Func1 callBack) {
        // The callback runs later on the main thread, and a null callBack drops the result. Any
        // exception from onResponse, including JSONException, is printed and not passed on.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    try {
                        callBack.onResponse(jsonValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }



    /**
     * 失败回调
     *
     * @param call
     * @param e
     * @param msage
     * @param callBack
     */
    private void onFailureMethod(final Call call, final IOException e, final String msage, final Func1 callBack) {
        // With an exception present, its message goes to onFailure. Otherwise the msage text, such
        // as the HTTP status code, is used.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    if (e != null) {
                        if (e instanceof SocketTimeoutException) {
                            // 判断超时异常
                        }
                        if (e instanceof ConnectException) {
                            // 判断连接异常
                        }
                        try {
                            callBack.onFailure(call, e.getMessage());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        try {
                            callBack.onFailure(call, msage);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /*
     * @param url           请求路径
     */
    public void getFileDownload(String url, final Func3 callBack) {
        // Reads the token under the key MyApp.token ("access_token"), as the upload methods do.
        String access_token = PrefUtils.getString(MyApp.app, MyApp.token, "no");
        // Same header form as the upload methods: MyApp.Bearer followed by the stored token, or
        // "no" when none is stored.
        String Authorization = MyApp.Bearer + access_token;
        final RequestBody body = RequestBody.create(JSON, url);
        // get() comes after put(body) and sets the method to GET with no body, so the request goes
        // out as a plain GET to url.
        final Request request = new Request.Builder()
                .put(body)
                .url(url)
                .get()
                .addHeader("Authorization", Authorization)
                .build();
        // Callbacks here run on the OkHttp worker thread, not the main thread. Every failure
        // reaches OnonFailure with its message, and a non-2xx reply with its status code as text.
        client.newCall(request).enqueue(new Callback() {
            // Unlike the upload methods, no handler hop is made, so OnonFailure runs on OkHttp's
            // thread and callBack must not be null.
            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof ConnectException) {
                    // 判断连接异常
                }
                callBack.OnonFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    // The Response is passed open and unread; the Func3 implementation owns its
                    // body and must read and close it.
                    callBack.onResponse(response);
                } else {//请求失败
                    response.close();
                    callBack.OnonFailure(response.code() + "");
                }
            }
        });
    }

    /**
     * 将请求结果封装、回调给主线程
     */
    private class NetworkResult {
        public Call call;
        public IOException exception;
        public Response response;
        public Callback callback;
    }

    /**
     * Upload callback, called on the main thread: onResponse gets the reply body text, and
     * onFailure gets the call plus an exception message or a status code string.
     */
    public interface Func1 {
        void onResponse(String value) throws JSONException;

        void onFailure(Call call, String message);

    }

    /**
     * Download callback, called on OkHttp's thread: OnonFailure gets only a message or status code
     * text, and onResponse gets the live Response.
     */
    public interface Func3 {
        void OnonFailure(String message);

        void onResponse(Response response) throws IOException;

    }

}
