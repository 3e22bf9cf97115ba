/*
 * Offers album, camera and cancel buttons. Album and camera pass the dialog and a fixed label to
 * the listener, while cancel only dismisses.
 */
package com.belsaren.patient.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.belsaren.patient.R;
import com.belsaren.patient.listener.BaseListener;

/**
 * 选择头像来源：相册或相机。选中时把文字交给listener，由listener关闭对话框
 */
public class CameraDialog extends BaseDialog implements View.OnClickListener {

    private BaseListener listener;

    public CameraDialog(@NonNull Context context, BaseListener listener) {
        // initView runs inside this call, before listener is set, so initView only wires the click
        // handlers.
        super(R.layout.dialog_camera, context);
        this.listener = listener;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        findViewById(R.id.camera_album).setOnClickListener(this);
        findViewById(R.id.camera_photo).setOnClickListener(this);
        findViewById(R.id.dialog_canle).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera_album:
                // The listener receives only this string to tell the choice, so both sides must
                // use the same label.
                listener.onSuccess(this, "相册");
                break;
            case R.id.camera_photo:
                listener.onSuccess(this, "相机");
                break;
            case R.id.dialog_canle:
                // The only button that closes the dialog here; the other two leave that to the
                // listener.
                dismiss();
                break;
        }
    }
}
