/*
 * Shows a help page in a WebView under a title bar, with a close button that ends the activity.
 * openActivity starts it from any Context. onCreate sets the layout, binds the views with
 * ButterKnife, and then configures and loads the WebView. The page address is built once, when the
 * activity object is created, from MyApp's switchNetwork() result followed by a fixed help path.
 */
package com.belsaren.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsaren.patient.R;
import com.belsaren.patient.aplication.MyApp;

public class HelpActivity extends BaseActivity {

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
    /**
     * Computed when the object is constructed, before onCreate. It keeps whatever switchNetwork()
     * returned at that moment for the life of this screen.
     */
    private String url=MyApp.getInstance().switchNetwork()+"help/user/index.html";

    public static void openActivity(Context context) {
        // Passes no extras, because the page to show comes from the url field.
        context.startActivity(new Intent(context, HelpActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout. initView() then relies on the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("帮助");
        webview.getSettings().setJavaScriptEnabled(true);//设置启用或禁用 WebView 中的 JavaScript
        webview.getSettings().setDomStorageEnabled(true);// 设置启用或禁用 DOM storage API
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置WebView的布局算法
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许 JavaScript 自动打开窗口。
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 允许加载混合内容
        }
        // Each link the page follows is loaded in this same WebView. Returning true tells the
        // WebView that the load was handled here.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The first load. Later navigations go through the client set above.
        webview.loadUrl(url);
    }

    /**
     * close_iv is the only view here that has a click handler.
     */
    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        finish();
    }
}
