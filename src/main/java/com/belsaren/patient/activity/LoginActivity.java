/*
 * Drives the patient login screen: the user signs in with a phone number plus SMS code, or with a
 * WeChat authorization code. The returned session and profile are saved through PrefUtils, then
 * MainActivity opens, or RegisterActivity for channel 1 with status 0. onCreate binds the views
 * and drops a duplicate launcher start via initStart. initView then skips straight to MainActivity
 * when preferences hold a session, and shows the consent dialog on first use. The isChecke flag
 * mirrors the agreement checkbox and gates code sending, phone login and WeChat login, while a
 * shared loading dialog wraps each network call.
 */
package com.belsaren.patient.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jpay.weixin.WXLogin;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belsaren.patient.R;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.bean.LoginBean;
import com.belsaren.patient.bean.MessageEvent;
import com.belsaren.patient.bean.ObjcetBean;
import com.belsaren.patient.bean.WxAuthBean;
import com.belsaren.patient.dialog.EmpowerDialog;
import com.belsaren.patient.http.AppError;
import com.belsaren.patient.http.CBImpl;
import com.belsaren.patient.http.Service;
import com.belsaren.patient.listener.BaseListener;
import com.belsaren.patient.util.PhoneUtils;
import com.belsaren.patient.util.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends FragmentActivity {

    @BindView(R.id.login_photo)
    EditText loginPhoto;
    @BindView(R.id.login_code)
    EditText loginCode;
    @BindView(R.id.login_code_send)
    TextView loginCodeSend;
    @BindView(R.id.login_code_text)
    TextView loginCodeText;
    @BindView(R.id.login_submit_layout)
    RelativeLayout loginSubmitLayout;
    @BindView(R.id.login_checkbox)
    CheckBox loginCheckbox;
    @BindView(R.id.login_xiey)
    TextView loginXiey;
    @BindView(R.id.login_zhengce)
    TextView loginZhengce;
    @BindView(R.id.login_weixin)
    ImageView loginWeixin;
    /**
     * Starts false, so nothing can be sent until the box is ticked; only the checkbox listener in
     * initView changes it.
     */
    private boolean isChecke = false;
    /**
     * Holds the most recently built loading dialog; showLoadingDialog replaces it on each call and
     * dismissLoadingDialog closes whichever instance it holds.
     */
    private QMUITipDialog qmuiTipDialog;
    /**
     * Stays null until a code has been sent successfully, because only startCode assigns it.
     */
    private CountDownTimer timer;

    /**
     * No extras are passed, so each start decides what to show from saved preferences alone.
     */
    public static void openActivity(Context context) {

        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView and before initView, which reads the @BindView fields that
        // LoginActivity_ViewBinding fills.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // A relaunch that initStart finishes ends here, before initView and the EventBus
        // registration.
        initStart();
        if (isFinishing()) return;
        initView();


        // Lets another screen close this one by posting a MessageEvent with finishLoginActivity;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);


    }

    /**
     * Each network call opens one with its own message and closes it through dismissLoadingDialog
     * in both its success and error callbacks.
     */
    public void showLoadingDialog(final Context context, final String message) {
        qmuiTipDialog = new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(message).create();
        if (!qmuiTipDialog.isShowing()) {
            qmuiTipDialog.show();
        }
    }


    /**
     * The null check covers calls made before any dialog was built, and the isShowing check makes
     * repeated calls harmless.
     */
    public void dismissLoadingDialog() {
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
    }

    /**
     * Order matters: automaticLogin may already finish the screen and open MainActivity, the
     * consent dialog comes next, and only then are the listeners wired that keep the submit button
     * in step with the inputs.
     */
    private void initView() {
        initStart();
        automaticLogin();
        showEmPowwerDialog();

        loginPhoto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Submit turns blue and enabled only when both fields hold text; the code watcher
                // below runs the same test from the other side, so editing either field refreshes
                // it. Example: phone filled but code empty leaves it grey and disabled.
                if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(loginCode.getText().toString())) {
                    loginSubmitLayout.setBackgroundResource(R.drawable.blue_backroud_button);
                    loginSubmitLayout.setEnabled(true);
                } else {
                    loginSubmitLayout.setBackgroundResource(R.drawable.grey_backroud_eidtext);
                    loginSubmitLayout.setEnabled(false);
                }

            }
        });


        loginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(loginPhoto.getText().toString())) {
                    loginSubmitLayout.setBackgroundResource(R.drawable.blue_backroud_button);
                    loginSubmitLayout.setEnabled(true);
                } else {
                    loginSubmitLayout.setBackgroundResource(R.drawable.grey_backroud_eidtext);
                    loginSubmitLayout.setEnabled(false);
                }

            }
        });
        // sendCode, the submit branch and the WeChat branch read this flag instead of querying the
        // checkbox view.
        loginCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isChecke = b;
            }
        });


    }


    /**
     * Shown only while the isLogin preference is false, so once the user agrees it is skipped on
     * later starts. Declining stores false and opens showMessagePositiveDialog; agreeing stores
     * true in both MyApp.isLogin and the preference.
     */
    private void showEmPowwerDialog(){
        if (!PrefUtils.getBoolean(this,"isLogin",false)) {
            EmpowerDialog dialog = new EmpowerDialog(this, new BaseListener() {
                @Override
                public void onSuccess(Dialog dialog, String which) {
                    super.onSuccess(dialog, which);
                    switch (which) {
                        case "不同意":
                            MyApp.isLogin = false;
                            PrefUtils.putBoolean(LoginActivity.this, "isLogin", false);

                            showMessagePositiveDialog();
                            break;
                        case "同意":
                            MyApp.isLogin = true;
                            PrefUtils.putBoolean(LoginActivity.this, "isLogin", true);
                            break;
                    }

                    // Any other which value just closes the dialog without touching the consent
                    // flag.
                    dialog.dismiss();
                }
            });
            // Outside touches and Back are both disabled, so the dialog closes only through one of
            // its own choices.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    /**
     * Second prompt after declining: leaving calls MyApp exit, while continuing stores the same
     * consent as agreeing in the first dialog. It cannot be cancelled, so one of the two actions
     * must be chosen.
     */
    private void showMessagePositiveDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("进入" + MyApp.getInstance().getString(R.string.app_name) + "APP前，需先同意个人信息保护指引，否则将退出应用。")
                .setTitle("温馨提示")
                .addAction("退出应用", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        MyApp.getInstance().exit();
                    }
                })
                .addAction("同意并继续", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        MyApp.isLogin = true;
                        PrefUtils.putBoolean(LoginActivity.this, "isLogin", true);
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create()
                .show();
    }

    /**
     * A fresh install stays here because user_id defaults to 0; a missing status defaults to 10,
     * which counts as non-zero. Example: user_id 5, status 0, channel 1 stays; user_id 5, status
     * 0, channel 2 opens MainActivity.
     */
    private void automaticLogin() {
        Integer user_id = PrefUtils.getInt(this, "user_id", 0);
        Integer status = PrefUtils.getInt(this, "status", 10);
        Integer channel = PrefUtils.getInt(this, "channel", 0);
        // Channel 1 with status 0 stays on this screen, as the login paths send it to
        // RegisterActivity.
        if (user_id != 0 && (status != 0 || channel != 1)) {
            MainActivity.openActivity(this);
            // Finishing removes the login screen from the back stack, so Back from MainActivity
            // does not return here.
            finish();

        }
    }

    /**
     * One handler serves the five clickable views; LoginActivity_ViewBinding wires each of them
     * with a debouncing listener.
     */
    @OnClick({R.id.login_code_send, R.id.login_submit_layout, R.id.login_xiey, R.id.login_zhengce, R.id.login_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_code_send:
                sendCode();
                break;
            case R.id.login_submit_layout:
                // Checks run in this order and the first failure shows its toast: empty phone,
                // empty code, agreement not ticked, phone rejected by PhoneUtils.isNumeric.
                // loginStart runs only when all four pass.
                if (TextUtils.isEmpty(loginPhoto.getText().toString())) {
                    MyApp.getToast("请输入手机号");
                } else if (TextUtils.isEmpty(loginCode.getText().toString())) {
                    MyApp.getToast("请输入验证码");
                } else if (!isChecke) {
                    MyApp.getToast("请勾选用户协议与隐私政策");
                } else if (!PhoneUtils.isNumeric(loginPhoto.getText().toString())) {
                    MyApp.getToast("请输入正确的手机号");
                } else {

                    loginStart();
                }

                break;
            case R.id.login_xiey:
                // The integer argument differs per link, 2 here and 3 for the other one;
                // AgreementActivity decides what each value shows.
                AgreementActivity.openActivity(this, 2);
                break;
            case R.id.login_zhengce:
                AgreementActivity.openActivity(this, 3);
                break;
            case R.id.login_weixin:
                if (!isChecke) {
                    MyApp.getToast("请勾选用户协议与隐私政策");
                } else {
                    // On success the returned code goes to getWXAuthData; an error is only logged
                    // and a cancel shows a toast, so neither leaves the screen.
                    WXLogin.getInstance(this).startWXLogin("YOUR_WECHAT_APP_ID", new WXLogin.LoginListener() {
                        @Override
                        public void onLoginSuccess(String code) {
                            getWXAuthData(code);
                        }

                        @Override
                        public void onLoginError(int errorCode, String errorMsg) {
                            MyApp.LogE("微信error--   errorcode --" + errorCode + "msg---" + errorMsg);
                        }

                        @Override
                        public void onLoginCancel() {
                            MyApp.getToast("取消微信登录");
                        }
                    });
                }
                break;
        }
    }

    /**
     * 用微信授权码向后台换取登录信息
     */
    private void getWXAuthData(String code) {
        showLoadingDialog(this, "微信授权中");
        Service.getApiManager("POST").getWXAuth(code, 2).enqueue(new CBImpl<ObjcetBean<WxAuthBean>>() {
            @Override
            protected void success(ObjcetBean<WxAuthBean> data) {
                // A 200 reply with a token signs in, a 200 reply without a token goes to
                // WxAuthActivity with the openid, and any other code shows the server message.
                if (data.getCode() == 200) {
                    if (data.getData().getToken() != null) {

                        if (data.getData().getToken() != null) {
                            // Writes the same preference keys as loginStart.
                            // automaticLogin reads user_id and status on the next start.
                            PrefUtils.putString(LoginActivity.this, "access_token", data.getData().getToken());
                            PrefUtils.putInt(LoginActivity.this, "patient_id", data.getData().getUserInfo().getPatient_id());
                            PrefUtils.putInt(LoginActivity.this, "user_id", data.getData().getUserInfo().getUser_id());
                            PrefUtils.putInt(LoginActivity.this, "status", data.getData().getUserInfo().getStatus());
                            PrefUtils.putInt(LoginActivity.this, "channel", data.getData().getUserInfo().getChannel());
                            // Same null-guarded optional writes as in loginStart.
                            if (data.getData().getUserInfo().getName() != null) {

                                PrefUtils.putString(LoginActivity.this, "name", data.getData().getUserInfo().getName());
                            }

                            if (data.getData().getUserInfo().getHospital() != null) {
                                if (data.getData().getUserInfo().getHospital().getName() != null) {
                                    PrefUtils.putString(LoginActivity.this, "hospital_name", data.getData().getUserInfo().getHospital().getName());
                                }
                                if (data.getData().getUserInfo().getHospital().getId() != null) {
                                    PrefUtils.putInt(LoginActivity.this, "hospital_id", data.getData().getUserInfo().getHospital().getId());
                                }


                            }
                            if (data.getData().getUserInfo().getDoctor() != null) {
                                if (data.getData().getUserInfo().getDoctor().getName() != null) {

                                    PrefUtils.putString(LoginActivity.this, "doctor_name", data.getData().getUserInfo().getDoctor().getName());
                                }
                                if (data.getData().getUserInfo().getDoctor().getId() != null) {
                                    PrefUtils.putInt(LoginActivity.this, "doctor_id", data.getData().getUserInfo().getDoctor().getId());
                                    PrefUtils.putInt(LoginActivity.this, "uid", data.getData().getUserInfo().getDoctor().getUser_id());
                                }

                            }
                            if (data.getData().getUserInfo().getChannel() == 1 && data.getData().getUserInfo().getStatus() == 0) {
                                RegisterActivity.openActivity(LoginActivity.this);
                            } else {
                                MainActivity.openActivity(LoginActivity.this);
                                LoginActivity.this.finish();
                            }

                        }

                    } else {
                        // 没有 token 时转到微信绑定页面
                        WxAuthActivity.openActivity(LoginActivity.this, data.getData().getUserInfo().getOpenid());
                    }

                } else {
                    MyApp.getToast(data.getMsg());
                }
                // Runs after every branch, including the ones that open another screen.
                dismissLoadingDialog();


            }


            @Override
            protected void error(AppError error) {
                // Network and parsing failures arrive here instead of success; super.error runs
                // before the toast and the dialog close.
                super.error(error);
                MyApp.getToast(error.getMessage());
                dismissLoadingDialog();
            }
        });

    }

    /**
     * Sends phone, code and the constant 2 to the login endpoint. On code 200 the token and ids
     * are saved, then the optional name, hospital and doctor values, and the user is routed by
     * channel and status; other codes only show the server message.
     */
    private void loginStart() {
        showLoadingDialog(this, "正在登录");
        Service.getApiManager("POST").login(loginPhoto.getText().toString(), loginCode.getText().toString(), 2).enqueue(new CBImpl<ObjcetBean<LoginBean>>() {
            @Override
            protected void success(ObjcetBean<LoginBean> data) {
                if (data.getCode() == 200) {
                    // access_token, user_id, status and channel are overwritten on every
                    // successful login; automaticLogin reads the last three on the next start.
                    PrefUtils.putString(LoginActivity.this, "access_token", data.getData().getToken());
                    PrefUtils.putInt(LoginActivity.this, "patient_id", data.getData().getUserInfo().getPatient_id());
                    PrefUtils.putInt(LoginActivity.this, "user_id", data.getData().getUserInfo().getUser_id());
                    PrefUtils.putInt(LoginActivity.this, "status", data.getData().getUserInfo().getStatus());
                    PrefUtils.putInt(LoginActivity.this, "channel", data.getData().getUserInfo().getChannel());
                    // Optional values are written only when present, so a value saved earlier
                    // under the same key survives when the reply omits it.
                    if (data.getData().getUserInfo().getName() != null) {

                        PrefUtils.putString(LoginActivity.this, "name", data.getData().getUserInfo().getName());
                    }

                    if (data.getData().getUserInfo().getHospital() != null) {
                        if (data.getData().getUserInfo().getHospital().getName() != null) {
                            PrefUtils.putString(LoginActivity.this, "hospital_name", data.getData().getUserInfo().getHospital().getName());
                        }
                        if (data.getData().getUserInfo().getHospital().getId() != null) {
                            PrefUtils.putInt(LoginActivity.this, "hospital_id", data.getData().getUserInfo().getHospital().getId());
                        }


                    }
                    if (data.getData().getUserInfo().getDoctor() != null) {
                        if (data.getData().getUserInfo().getDoctor().getName() != null) {

                            PrefUtils.putString(LoginActivity.this, "doctor_name", data.getData().getUserInfo().getDoctor().getName());
                        }
                        if (data.getData().getUserInfo().getDoctor().getId() != null) {
                            PrefUtils.putInt(LoginActivity.this, "doctor_id", data.getData().getUserInfo().getDoctor().getId());
                            // "uid" comes from the doctor's user_id and is written only when the
                            // doctor id is present.
                            PrefUtils.putInt(LoginActivity.this, "uid", data.getData().getUserInfo().getDoctor().getUser_id());
                        }

                    }
                    // Unlike the MainActivity branch, this screen is not finished, so it stays
                    // beneath RegisterActivity until a finishLoginActivity event closes it.
                    if (data.getData().getUserInfo().getChannel() == 1 && data.getData().getUserInfo().getStatus() == 0) {
                        RegisterActivity.openActivity(LoginActivity.this);
                    } else {
                        MainActivity.openActivity(LoginActivity.this);
                        LoginActivity.this.finish();
                    }


                } else {
                    MyApp.getToast(data.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                dismissLoadingDialog();
                MyApp.getToast(error.getMessage());
            }
        });


    }

    /**
     * A phone that PhoneUtils.isNumeric rejects is reported before an unticked agreement; only
     * when both pass is a request made.
     */
    private void sendCode() {

        if (!PhoneUtils.isNumeric(loginPhoto.getText().toString())) {
            MyApp.getToast("请输入正确的手机号");
        } else if (!isChecke) {
            MyApp.getToast("请勾选用户协议与隐私政策");
        } else {
            sendCodeData();
        }

    }

    private void sendCodeData() {
        showLoadingDialog(this, "正在发送验证码");
        // Passes a fixed type string with the phone; only a 200 reply starts the countdown, so a
        // failed send leaves the button usable.
        Service.getApiManager("POST").sendCode(loginPhoto.getText().toString(), "patient_yzm").enqueue(new CBImpl<ObjcetBean>() {
            @Override
            protected void success(ObjcetBean data) {
                if (data.getCode() == 200) {
                    startCode();
                } else {
                    MyApp.getToast(data.getMsg());
                }

                dismissLoadingDialog();
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyApp.getToast(error.getMessage());
                dismissLoadingDialog();
            }
        });

    }

    private void startCode() {
        // Counts 60 s down in 1 s steps. onTick shows whole seconds left through integer division,
        // e.g. 59999 ms shows 59S, and keeps the button unclickable until onFinish restores the
        // label, clickability and hidden hint.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {

                loginCodeSend.setText(l / 1000 + "S");
                loginCodeText.setVisibility(View.VISIBLE);
                loginCodeSend.setClickable(false);
            }

            @Override
            public void onFinish() {
                loginCodeSend.setText("发送验证码");
                loginCodeSend.setClickable(true);
                loginCodeText.setVisibility(View.GONE);
            }


        };
        timer.start();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise keep updating the views of a
        // destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on a background thread; only the message finishLoginActivity finishes the screen,
     * and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void Event(MessageEvent event) {
        if (event.getMessage().equals("finishLoginActivity")) {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 读取 VIEW 跳转链接中的 action 参数
        Intent intent = getIntent();
        // Runs on every resume, so a screen opened from a VIEW link re-reads the same intent each
        // time it returns to the foreground.
        if (intent != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                String action = uri.getQueryParameter("action");
            }
        }
    }

    /**
     * Finishes when this instance is not the task root and was started as a launcher MAIN intent,
     * that is, the app icon was tapped while the task already held other screens. Finishing
     * reveals the screen already on top of that task.
     */
    private void initStart() {
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
    }
}
