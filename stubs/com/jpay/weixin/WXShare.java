package com.jpay.weixin;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

// Stand-in for JPay's WXShare (sharing a web page to a WeChat chat, scene 0, or to moments, scene 1; WeChat can't be
// reached here): a share after register() is logged as handed over and reported as a success.
public class WXShare {
    private final Handler handler;
    private OnResponseListener listener;
    private boolean registered;

    public WXShare(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public WXShare setListener(OnResponseListener listener) {
        this.listener = listener;
        return this;
    }

    public WXShare register() {
        registered = true;
        return this;
    }

    public WXShare share(String url, String title, String description, int scene) {
        Log.i("WXShare", "scene " + scene + ": " + title + " " + url);
        if (registered && listener != null) {
            handler.post(() -> listener.onSuccess());
        }
        return this;
    }
}
