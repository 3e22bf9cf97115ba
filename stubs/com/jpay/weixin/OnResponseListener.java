package com.jpay.weixin;

// Stand-in for JPay's OnResponseListener: the outcome of a WeChat share.
public interface OnResponseListener {
    void onSuccess();

    void onCancel();

    void onFail(String message);
}
