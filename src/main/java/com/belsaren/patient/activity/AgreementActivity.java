/*
 * Shows one of the app's agreement pages in a WebView, with a title chosen by an integer type
 * passed in the starting intent. openActivity stores the type as the "type" extra. onCreate binds
 * the views and sets a translucent, light status bar. initView then reads the type, picks the
 * title and address, configures the WebView and loads the page, and the close button finishes the
 * activity.
 */
package com.belsaren.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belsaren.patient.R;

/**
 * AgreementActivity 协议界面
 */
public class AgreementActivity extends FragmentActivity {

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    TextView rightIv;
    @BindView(R.id.right_ig)
    ImageView rightIg;
    @BindView(R.id.webview)
    WebView webview;
    private String xieyi = "https://app.example/help/aggreement/user.html";
    private String yinSi = "http://app.example/help/aggreement/privacy.html";
    /**
     * Stays null unless initView sees type 2 or 3.
     */
    private String url;

    /**
     * Type 2 maps to the user agreement and type 3 to the privacy page. Type 1 only sets the
     * registration title, and any other value, including the default 0, sets no title text.
     */
    public static void openActivity(Context context, int type) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // Binding has to come before initView, which reads titleTv and webview.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    private void initView() {
        int type = getIntent().getIntExtra("type", 0);
        titleTv.setVisibility(View.VISIBLE);
        switch (type) {
            case 1:
                titleTv.setText("注册协议");
                break;
            case 2:
                titleTv.setText("用户协议");
                url = xieyi;
                break;
            case 3:
                titleTv.setText("隐私政策");
                url = yinSi;
                break;
        }
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21 (Lollipop), hence the version check; it lets
        // the page load resources over plain http.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl(url);
    }

    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        finish();
    }
}
