/*
 * Base fragment that checks the stored user with the server each time it resumes, then either
 * caches the returned status and channel in preferences or, on a 401 reply, clears the login data
 * and opens the login screen. It also consumes every touch that reaches its root view, so touches
 * do not pass through to views behind it. Subclasses can show and dismiss one loading tip dialog
 * through a shared field.
 */
package com.belsaren.patient.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belsaren.patient.activity.LoginActivity;
import com.belsaren.patient.bean.ObjcetBean;
import com.belsaren.patient.bean.PointZongBean;
import com.belsaren.patient.http.AppError;
import com.belsaren.patient.http.CBImpl;
import com.belsaren.patient.http.Service;
import com.belsaren.patient.util.PrefUtils;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener {

    /**
     * Holds only the most recent dialog, so calling showLoadingDialog twice without dismissing
     * leaves the first dialog out of reach of dismissLoadingDialog.
     */
    private QMUITipDialog qmuiTipDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 先设置事件，阻止事件传递
        view.setOnTouchListener(this);
    }

    private void getToken() {
        // Both are needed later for preferences and for finishing the activity; a detached
        // fragment skips the request.
        if (getContext() == null || getActivity() == null) return;
        // With no saved id, 0 is sent as the user id.
        Integer id = PrefUtils.getInt(getContext(), "user_id", 0);
        Service.getApiManager("POST")
                .queryUserInfo(id)
                .enqueue(new CBImpl<ObjcetBean<PointZongBean>>() {
                    @Override
                    protected void success(ObjcetBean<PointZongBean> result) {
                        // A reply that comes after the fragment has left its activity is dropped.
                        if (getActivity() == null) return;
                        // A 401 means the session is no longer valid, so the saved id and status
                        // are removed before the login screen opens.
                        if (result.getCode() == 401) {
                            PrefUtils.removePre(getContext(), "user_id");
                            PrefUtils.removePre(getContext(), "status");
                            LoginActivity.openActivity(getContext());
                            getActivity().finish();
                            return;
                        }
                        // Other codes leave the previously cached status and channel unchanged.
                        if (result.getCode() == 200) {
                            PrefUtils.putInt(getContext(), "status", result.getData().getStatus());
                            PrefUtils.putInt(getContext(), "channel", result.getData().getChannel());
                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a revoked session is caught whenever the fragment comes back to
        // the foreground.
        getToken();
    }

    public void showLoadingDialog(Context context, String msg) {
        qmuiTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        if (!qmuiTipDialog.isShowing()) {
            qmuiTipDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event.
        return true;
    }
}
