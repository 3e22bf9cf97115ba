/*
 * Two-button dialog on its own layout. Cancel dismisses it, and commit hands the dialog to the
 * listener, which decides whether to close it. Unlike OutLoginDialog, no text is set in code, so
 * every label comes from the layout.
 */
package com.belsaren.patient.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsaren.patient.R;
import com.belsaren.patient.listener.BaseListener;

public class WanshaDialog extends BaseDialog {


    @BindView(R.id.jmui_cancel_btn)
    Button jmuiCancelBtn;
    @BindView(R.id.jmui_commit_btn)
    Button jmuiCommitBtn;
    @BindView(R.id.jmui_title)
    TextView jmuiTitle;
    private BaseListener listener;
    public WanshaDialog(@NonNull Context context, BaseListener listener) {
        super(R.layout.jmui_dialog_yindao_wanshan, context);
        this.listener = listener;
    }

    @Override
    protected void initView(Context mContext) {
        // Adds nothing to the base setup; the bound title keeps the text from its layout.
        super.initView(mContext);
    }

    @OnClick({R.id.jmui_cancel_btn, R.id.jmui_commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jmui_cancel_btn:
                dismiss();

                break;
            case R.id.jmui_commit_btn:
                // The dialog stays open unless the listener dismisses the dialog passed to it.
                listener.onSuccess(this);
                break;
            default:
                break;
        }
    }
}
