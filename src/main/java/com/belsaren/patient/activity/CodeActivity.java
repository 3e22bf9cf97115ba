/*
 * Version screen that shows the installed app's version name and has a button that starts an
 * upgrade check through Beta.checkAppUpgrade. As a BaseActivity subclass it also gets the session
 * refresh on each resume.
 */
package com.belsaren.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsaren.patient.R;
import com.tencent.bugly.beta.Beta;

/**
 * 版本界面
 */
public class CodeActivity extends BaseActivity {

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    TextView rightIv;
    @BindView(R.id.right_ig)
    ImageView rightIg;
    @BindView(R.id.code_image)
    ImageView codeImage;
    @BindView(R.id.code_value)
    TextView codeValue;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, CodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("版本号");
        try {
            // If reading the package info fails, the error is printed and the version text keeps
            // whatever the layout set.
            codeValue.setText("当前版本：V" + getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取版本名称
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // versionName comes from the installed package, and the label reads 当前版本：V followed by
        // that name.
        String version = packInfo.versionName;
        return version;
    }

    /**
     * One handler serves both ids; the switch on the view id decides whether to close the screen
     * or check for an upgrade.
     */
    @OnClick({R.id.close_iv, R.id.btn_save_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.btn_save_photo:
               Beta.checkAppUpgrade();
                break;
        }
    }

}
