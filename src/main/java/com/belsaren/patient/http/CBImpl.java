/*
 * Adapts Retrofit's Callback into two hooks: success for 2xx responses, and error for everything
 * else, including transport failures, which become an AppError with a fixed code. onResponse and
 * onFailure are final, so subclasses change behaviour only through success and error.
 */
package com.belsaren.patient.http;

import android.os.Build;
import android.support.annotation.RequiresApi;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CBImpl<T> implements Callback<T> {
    /**
     * The messages for a socket error and a timeout.
     */
    public static String socketExceptionMsg = "网络异常，请检查网络连接";
    public static String socketTimeoutMsg = "响应超时";


    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            success(response.body());
        } else {
            try {
                // If reading the error body throws IOException, the trace is printed and neither
                // hook runs.
                error(new AppError(response.code(), response.errorBody().string()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    protected abstract void success(T body);

    /**
     * The default parses the message as JSON and reads error_description. Non-JSON text or a
     * missing key throws inside the try, and the exception is only printed.
     */
    protected void error(AppError error) {
        if (error != null) {
            try {
                JSONObject json = new JSONObject(error.getMessage());
                json.getString("error_description");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public final void onFailure( Call<T> call, Throwable t) {
        // A cancelled call reports nothing to either hook.
        if (call.isCanceled()) {
            return;
        }
        if(t instanceof SocketTimeoutException) {
            error(new AppError(100, socketTimeoutMsg));
        } else if (t instanceof SocketException) {
            error(new AppError(100, socketExceptionMsg));
        } else if (t instanceof ConnectException) {
            error(new AppError(100, t.getMessage()));
        } else if (t instanceof UnknownHostException) {
            // Only UnknownHostException gets code 101; every other failure carries 100 with either
            // a fixed message or the throwable's message, which may be null.
            error(new AppError(101, "无法连接网络"));
        } else {
            error(new AppError(100, t.getMessage()));
        }
    }
}
