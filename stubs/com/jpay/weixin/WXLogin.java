package com.jpay.weixin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

// Stand-in for JPay's WXLogin (WeChat sign-in, a service that can't be reached here). This device has one WeChat
// account, made once and kept in preferences of its own; each sign-in answers a fresh code "<openid>:<nonce>",
// which the backend stand-in's api/home/auth reads as that account's openid.
public class WXLogin {

    public interface LoginListener {
        void onLoginSuccess(String code);

        void onLoginError(int errorCode, String errorMsg);

        void onLoginCancel();
    }

    private final Context context;

    private WXLogin(Context context) {
        this.context = context.getApplicationContext();
    }

    public static WXLogin getInstance(Context context) {
        return new WXLogin(context);
    }

    public void startWXLogin(String appId, final LoginListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("jpay_weixin", Context.MODE_PRIVATE);
        String openid = prefs.getString("openid", null);
        if (openid == null) {
            openid = "wx_" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openid", openid).apply();
        }
        final String code = openid + ":" + UUID.randomUUID().toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoginSuccess(code));
    }
}
