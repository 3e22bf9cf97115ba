/*
 * Base for the app's screens. On creation it registers the activity with the application object
 * and sets a translucent, light status bar. On every resume it warns when offline and re-fetches
 * the user's info; a 401 reply logs the user out, and a 200 reply stores status and channel in
 * preferences. Subclasses also share one loading dialog through showLoadingDialog and
 * dismissLoadingDialog.
 */
package com.belsaren.patient.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.bean.ObjcetBean;
import com.belsaren.patient.bean.PointZongBean;
import com.belsaren.patient.http.AppError;
import com.belsaren.patient.http.CBImpl;
import com.belsaren.patient.http.Service;
import com.belsaren.patient.util.NetWorkUtils;
import com.belsaren.patient.util.PrefUtils;

/**
 * BaseActivity 基类
 */
public class BaseActivity extends FragmentActivity {

    private QMUITipDialog qmuiTipDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     * 刷新页面获取用户信息
     */
    private void getToken() {
        // A missing stored id is sent as 0.
        Integer userId = PrefUtils.getInt(this, "user_id", 0);
        Service.getApiManager("POST").queryUserInfo(userId).enqueue(new CBImpl<ObjcetBean<PointZongBean>>() {
            @Override
            protected void success(ObjcetBean<PointZongBean> listObjcetBean) {
                // On 401 the stored id and status are dropped, the login screen is opened and this
                // screen is closed. A code other than 401 or 200 changes nothing.
                if (listObjcetBean.getCode() == 401) {
                    PrefUtils.removePre(MyApp.getInstance(), "user_id");
                    PrefUtils.removePre(MyApp.getInstance(), "status");
                    LoginActivity.openActivity(BaseActivity.this);
                    BaseActivity.this.finish();
                } else if (listObjcetBean.getCode() == 200){
                    // Expects getData to be non-null whenever the code is 200.
                    PrefUtils.putInt(BaseActivity.this, "status", listObjcetBean.getData().getStatus());
                    PrefUtils.putInt(BaseActivity.this, "channel", listObjcetBean.getData().getChannel());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (!NetWorkUtils.isNetworkConnected(this)) {
            MyApp.getToast("请链接网络或WIFI");
        }
        // Runs on each resume, not only on creation, so coming back to any subclass screen
        // re-checks the session. The offline toast does not stop the request.
        getToken();
        super.onResume();
    }

    public void showLoadingDialog(Context context, String msg) {
        // Each call builds a new dialog and overwrites the field, so dismissLoadingDialog only
        // reaches the one created most recently.
        qmuiTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        if (!qmuiTipDialog.isShowing()) {
            qmuiTipDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // The null check covers screens that dismiss before ever showing a dialog.
        if (qmuiTipDialog != null) {
            if (qmuiTipDialog.isShowing()) {
                qmuiTipDialog.dismiss();
            }
        }
    }
}
