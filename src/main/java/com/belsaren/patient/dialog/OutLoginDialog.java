/*
 * Confirmation dialog with a title and two buttons. Cancel simply dismisses it. Commit hands the
 * dialog itself to the listener and leaves closing it to that listener. Both buttons route through
 * onViewClicked, and the generated binding fills in the view fields.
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

public class OutLoginDialog extends BaseDialog {

    @BindView(R.id.jmui_cancel_btn)
    Button jmuiCancelBtn;
    @BindView(R.id.jmui_commit_btn)
    Button jmuiCommitBtn;
    @BindView(R.id.jmui_title)
    TextView jmuiTitle;
    /**
     * Receives the commit click; it is set once in the constructor and never replaced.
     */
    private BaseListener listener;
    public OutLoginDialog(@NonNull Context context, BaseListener listener) {
        super(R.layout.jmui_dialog_base_with_button, context);
        this.listener = listener;
    }

    @Override
    protected void initView(Context mContext) {
        super.initView(mContext);
        // Title and commit text are fixed in code; the cancel button keeps whatever label its
        // layout gives it.
        jmuiTitle.setText("是否确认退出登录");
        jmuiCommitBtn.setText("确认");
    }

    @OnClick({R.id.jmui_cancel_btn, R.id.jmui_commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jmui_cancel_btn:
                dismiss();
                break;
            // The dialog stays open after a commit unless the listener dismisses the dialog passed
            // to it.
            case R.id.jmui_commit_btn:
                listener.onSuccess(this);
                break;
            default:
                break;
        }
    }
}
