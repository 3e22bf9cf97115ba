package com.belsaren.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views and calls initView while constructing, so a subclass can be
 * filled (setData and the like) before show(). initView runs before the subclass's own field
 * initializers.
 */
public class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(int layoutId, @NonNull Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        initView(context);
    }

    protected void initView(Context context) {
    }
}
