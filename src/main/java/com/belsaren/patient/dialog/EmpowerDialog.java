/*
 * Asks the user to agree or not. Both buttons report a text verdict to the BaseListener, and the
 * two link texts each open AgreementActivity with its own page code.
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
import com.belsaren.patient.activity.AgreementActivity;
import com.belsaren.patient.listener.BaseListener;

public class EmpowerDialog extends BaseDialog {


    @BindView(R.id.jmui_title)
    TextView jmuiTitle;
    @BindView(R.id.login_xiey)
    TextView loginXiey;
    @BindView(R.id.login_zhengce)
    TextView loginZhengce;
    @BindView(R.id.jmui_cancel_btn)
    Button jmuiCancelBtn;
    @BindView(R.id.jmui_commit_btn)
    Button jmuiCommitBtn;
    private BaseListener listener;

    public EmpowerDialog(@NonNull Context context, BaseListener listener) {
        super(R.layout.dialog_empower, context);
        this.listener = listener;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);

    }


    @OnClick({R.id.jmui_cancel_btn, R.id.jmui_commit_btn,R.id.login_xiey,R.id.login_zhengce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Neither button dismisses the dialog. The listener gets the dialog as its first
            // argument, followed by the text for disagree or agree.
            case R.id.jmui_cancel_btn:
                listener.onSuccess(this, "不同意");
                break;
            case R.id.jmui_commit_btn:
                listener.onSuccess(this, "同意");
                break;
                case R.id.login_xiey:
                // The dialog stays open while AgreementActivity is started from mContext, which
                // BaseDialog supplies.
                AgreementActivity.openActivity(mContext, 2);
                break;
            case R.id.login_zhengce:
                AgreementActivity.openActivity(mContext, 3);
                break;
        }
    }
}
