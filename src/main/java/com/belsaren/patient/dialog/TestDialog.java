/*
 * Dialog built from dialog_test whose commit_tv view dismisses it when clicked.
 */
package com.belsaren.patient.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsaren.patient.R;

public class TestDialog extends BaseDialog {

    /**
     * Filled by ButterKnife.bind(this) inside BaseDialog's constructor.
     */
    @BindView(R.id.commit_tv)
    TextView commit_tv;

    public TestDialog(@NonNull Context context) {
        super(R.layout.dialog_test, context);
    }

    /**
     * Wired by the same bind call that fills the field above.
     */
    @OnClick(R.id.commit_tv)
    public void onClick(View view) {
        dismiss();
    }
}
