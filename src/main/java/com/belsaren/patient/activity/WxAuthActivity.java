/*
 * Links a phone number to the openid passed in the starting intent: the user enters a number and
 * an SMS code, requests the code, then submits both with the openid. A successful login response
 * is copied into preferences and routes to either the registration screen or the main screen. A
 * WeChat icon also starts the WeChat SDK login and sends the returned code to the server. Each
 * network call opens the shared tip dialog and closes it in its callback, and the timer field
 * drives the resend countdown until onDestroy cancels it.
 */
package com.belsaren.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belsaren.patient.R;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.bean.LoginBean;
import com.belsaren.patient.bean.MessageEvent;
import com.belsaren.patient.bean.ObjcetBean;
import com.belsaren.patient.bean.WxAuthBean;
import com.belsaren.patient.http.AppError;
import com.belsaren.patient.http.CBImpl;
import com.belsaren.patient.http.Service;
import com.belsaren.patient.util.PhoneUtils;
import com.belsaren.patient.util.PrefUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信授权后 绑定手机号
 */
public class WxAuthActivity extends FragmentActivity {

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    TextView rightIv;
    @BindView(R.id.right_ig)
    ImageView rightIg;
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
     * Holds the dialog from the latest showLoadingDialog call; every request callback closes it
     * through dismissLoadingDialog.
     */
    private QMUITipDialog qmuiTipDialog;
    /**
     * Read from the "openid" intent extra in initView and sent with the login request;
     * getStringExtra gives null if the extra was never put.
     */
    private String openid;
    private boolean isChecke= false;
    /**
     * Assigned only after the server accepts a code request, so it stays null until then and
     * onDestroy checks it before cancelling.
     */
    private CountDownTimer timer;
    final int TAG_SHARE_WECHAT_FRIEND = 0;
    final int TAG_SHARE_WECHAT_MOMENT = 1;


    /**
     * The openid must be supplied here because initView reads it back under the same "openid" key.
     */
    public static void openActivity(Context context,String openid) {
        Intent intent = new Intent(context, WxAuthActivity.class);
        intent.putExtra("openid",openid);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // Binding has to come before initView, which uses the bound views immediately.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("绑定手机号");

        openid = getIntent().getStringExtra("openid");

        // Both watchers apply one rule: the submit layout turns blue and enabled only when the
        // phone field and the code field are both non-empty, otherwise grey and disabled. Each
        // watcher reads the other field, so editing either one re-evaluates the pair; clearing the
        // code while a phone number is filled disables submit again.
        loginPhoto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(loginCode.getText().toString())){
                    loginSubmitLayout.setBackgroundResource(R.drawable.blue_backroud_button);
                    loginSubmitLayout.setEnabled(true);
                }else {
                    loginSubmitLayout.setBackgroundResource(R.drawable.grey_backroud_eidtext);
                    loginSubmitLayout.setEnabled(false);
                }
            }
        });

        loginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(loginPhoto.getText().toString())){
                    loginSubmitLayout.setBackgroundResource(R.drawable.blue_backroud_button);
                    loginSubmitLayout.setEnabled(true);
                }else {
                    loginSubmitLayout.setBackgroundResource(R.drawable.grey_backroud_eidtext);
                    loginSubmitLayout.setEnabled(false);
                }
            }
        });

        // Mirrors the checkbox state into isChecke on every change.
        loginCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isChecke = b;
            }
        });


    }


    //显示dialog
    public void showLoadingDialog(Context context, String word) {
        qmuiTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(word)
                .create();

        if (!qmuiTipDialog.isShowing()) {
            qmuiTipDialog.show();
        }
    }

    //取消Dialog
    public void dismissLoadingDialog() {
        // The null check covers a dismiss before any dialog has been created.
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
    }


    @OnClick({R.id.login_code_send, R.id.login_submit_layout, R.id.login_xiey, R.id.login_zhengce, R.id.login_weixin})
    public void onViewClicked(View view) {
        // Dispatches by id for the five views listed in @OnClick; the close icon is handled by the
        // no-argument overload further down.
        switch (view.getId()) {
            case R.id.login_code_send:
                sendCode();
                break;
            case R.id.login_submit_layout:
                // Both fields are checked again here even though the watchers normally keep the
                // layout disabled while either one is empty; an empty field shows a toast and
                // sends nothing.
                if (TextUtils.isEmpty(loginPhoto.getText().toString())) {
                    MyApp.getToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(loginCode.getText().toString())) {
                    MyApp.getToast("请输入验证码");
                    return;
                }
                loginStart();
                break;
            case R.id.login_xiey:
                break;
            case R.id.login_zhengce:
                break;
            // On success the WeChat code goes to getWXAuthData; an error is only logged with its
            // code and message, and a cancel shows a toast.
            case R.id.login_weixin:

                WXLogin.getInstance(WxAuthActivity.this).startWXLogin("YOUR_WX_APP_ID", new WXLogin.LoginListener() {
                    @Override
                    public void onLoginSuccess(String code) {
                        getWXAuthData(code);
                    }

                    @Override
                    public void onLoginError(int errorcode, String msg) {
                        MyApp.LogE("微信error--   "+"errorcode --"+errorcode+"msg---"+msg);
                    }

                    @Override
                    public void onLoginCancel() {
                        MyApp.getToast("取消微信登录");
                    }
                });

                break;

        }
    }

    /**
     * Posts the WeChat code to the server. Only a response code of 200 counts as success, and any
     * other code shows the server's message. The loading dialog is closed on both the success and
     * the error path.
     */
    private void getWXAuthData(String code) {
        showLoadingDialog(WxAuthActivity.this, "微信授权中");
        Service.getApiManager("POST").getWXAuth(code, 1).enqueue(new CBImpl<ObjcetBean<WxAuthBean>>() {
            @Override
            protected void success(ObjcetBean<WxAuthBean> baseResponse) {
                if (baseResponse.getCode() == 200) {
                    if (baseResponse.getData().getToken() !=null){
                        String token = baseResponse.getData().getToken();
                    }
                }else {
                    MyApp.getToast(baseResponse.getMsg());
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


    /**
     * 登录
     */
    private void loginStart(){
        // Posts the phone, the code, the constant 2 and the openid. On a 200 response the token
        // and user fields are stored before navigating, so the next screen can read them from
        // preferences.
        showLoadingDialog(WxAuthActivity.this, "正在登录");
        Service.getApiManager("POST").WxLogin(loginPhoto.getText().toString(), loginCode.getText().toString(),2,openid).enqueue(new CBImpl<ObjcetBean<LoginBean>>() {
            @Override
            protected void success(ObjcetBean<LoginBean> baseResponse) {
                if (baseResponse.getCode() == 200){
                    // The token and the four user fields are written without checks, so a 200
                    // response must always carry data and userInfo.
                    PrefUtils.putString(WxAuthActivity.this, "access_token", baseResponse.getData().getToken());
                    PrefUtils.putInt(WxAuthActivity.this, "patient_id", baseResponse.getData().getUserInfo().getPatient_id());
                    PrefUtils.putInt(WxAuthActivity.this, "user_id", baseResponse.getData().getUserInfo().getUser_id());
                    PrefUtils.putInt(WxAuthActivity.this, "status", baseResponse.getData().getUserInfo().getStatus());
                    PrefUtils.putInt(WxAuthActivity.this, "channel", baseResponse.getData().getUserInfo().getChannel());
                    // Optional values are written only when present; a missing name leaves the
                    // "name" key untouched by this call.
                    if (baseResponse.getData().getUserInfo().getName() !=null){
                        PrefUtils.putString(WxAuthActivity.this,"name",baseResponse.getData().getUserInfo().getName());
                    }

                    if (baseResponse.getData().getUserInfo().getHospital() != null){
                        if (baseResponse.getData().getUserInfo().getHospital().getName() !=null){
                            PrefUtils.putString(WxAuthActivity.this,"hospital_name",baseResponse.getData().getUserInfo().getHospital().getName());
                        }
                        if (baseResponse.getData().getUserInfo().getHospital().getId() !=null){
                            PrefUtils.putInt(WxAuthActivity.this,"hospital_id",baseResponse.getData().getUserInfo().getHospital().getId());
                        }
                    }

                    if (baseResponse.getData().getUserInfo().getDoctor() != null){
                        if ( baseResponse.getData().getUserInfo().getDoctor().getName() !=null){
                            PrefUtils.putString(WxAuthActivity.this,"doctor_name",baseResponse.getData().getUserInfo().getDoctor().getName());
                        }
                        // "uid" comes from the doctor's user id, but it is stored only when the
                        // doctor's id is non-null.
                        if (baseResponse.getData().getUserInfo().getDoctor().getId() != null){
                            PrefUtils.putInt(WxAuthActivity.this,"doctor_id",baseResponse.getData().getUserInfo().getDoctor().getId());
                            PrefUtils.putInt(WxAuthActivity.this,"uid",baseResponse.getData().getUserInfo().getDoctor().getUser_id());
                        }
                    }

                    // Status 0 opens RegisterActivity. Any other status opens MainActivity and
                    // posts "finishLoginActivity" on the default EventBus so a subscriber can
                    // close its own screen. In both cases this activity finishes.
                    if (baseResponse.getData().getUserInfo().getStatus() ==0){
                        RegisterActivity.openActivity(WxAuthActivity.this);
                    }else {
                        MainActivity.openActivity(WxAuthActivity.this);
                        EventBus.getDefault().post(new MessageEvent("finishLoginActivity"));
                    }
                    finish();
                }else {
                    MyApp.getToast(baseResponse.getMsg());
                }
                // Runs after finish() as well; finish only schedules destruction, so the dialog is
                // still closed here.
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
     * 发送验证码
     */
    private void sendCode() {

        // The number must pass PhoneUtils.isNumeric before anything is sent; otherwise a toast is
        // shown and no request is made.
        if (!PhoneUtils.isNumeric(loginPhoto.getText().toString())) {
            MyApp.getToast("请输入正确的手机号");
            return;
        }

        sendCodeData();
    }

    /**
     * 发送验证码
     */
    private void sendCodeData() {
        showLoadingDialog(WxAuthActivity.this, "正在发送验证码");
        // The countdown starts only when the server answers 200, so a rejected or failed send
        // leaves the send button usable.
        Service.getApiManager("POST").sendCode(loginPhoto.getText().toString(), "patient_yzm").enqueue(new CBImpl<ObjcetBean>() {
            @Override
            protected void success(ObjcetBean baseResponse) {
                if (baseResponse.getCode() == 200) {
                    startCode();
                } else {
                    MyApp.getToast(baseResponse.getMsg());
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

    /**
     * 开始发送
     */
    private void startCode() {
        // Counts down 60000 ms in 1000 ms steps. onTick shows the whole seconds left by integer
        // division, so 59400 ms displays "59S", and it keeps the send button unclickable. onFinish
        // restores the label and clickability and hides loginCodeText.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                loginCodeSend.setText(millisUntilFinished / 1000 + "S");
                loginCodeText.setVisibility(View.VISIBLE);
                loginCodeSend.setClickable(false);
            }

            //结束后txtV显示："发送验证码"
            @Override
            public void onFinish() {
                loginCodeSend.setText("发送验证码");
                loginCodeSend.setClickable(true);
                loginCodeText.setVisibility(View.GONE);

            }
        }.start();
    }


    /**
     * Bound only to the close icon; it finishes the activity without going through the id switch
     * above.
     */
    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after destruction; timer is
        // null if no code was ever accepted.
        if (timer != null) {
            timer.cancel();
        }
    }
}
