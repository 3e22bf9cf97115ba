/*
 * Shows the dialog_integral layout through BaseDialog and keeps the given listener, while initView
 * adds nothing to the base setup.
 */
package com.belsaren.patient.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belsaren.patient.R;
import com.belsaren.patient.listener.BaseListener;

public class GetIntegralDialog extends   BaseDialog{


    private BaseListener listener;

    public GetIntegralDialog(@NonNull Context context,BaseListener listener) {
        super(R.layout.dialog_integral, context);
        this.listener=listener;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
    }


}
