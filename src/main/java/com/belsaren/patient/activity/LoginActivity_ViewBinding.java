/*
 * Connects LoginActivity's annotated fields and its onViewClicked handler to the inflated layout.
 * The constructor finds each required view by id, casts it to the field's type and stores it on
 * the target. The five clickable views also get a DebouncingOnClickListener that forwards to
 * onViewClicked, and they are kept here so unbind can detach them. unbind nulls the target's
 * fields and the listeners, and it can succeed only once.
 */
package com.belsaren.patient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.patient.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginCodeSendView;
  private View loginSubmitLayoutView;
  private View loginXieyView;
  private View loginZhengceView;
  private View loginWeixinView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the layout must already be set; LoginActivity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name when the id is missing from the
    // layout or the view has another type.
    target.loginPhoto = Utils.findRequiredViewAsType(source, R.id.login_photo, "field 'loginPhoto'", EditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_code_send, "field 'loginCodeSend' and method 'onViewClicked'");
    target.loginCodeSend = Utils.castView(view, R.id.login_code_send, "field 'loginCodeSend'", TextView.class);
    loginCodeSendView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on send or submit
    // does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginCodeText = Utils.findRequiredViewAsType(source, R.id.login_code_text, "field 'loginCodeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_submit_layout, "field 'loginSubmitLayout' and method 'onViewClicked'");
    target.loginSubmitLayout = Utils.castView(view, R.id.login_submit_layout, "field 'loginSubmitLayout'", RelativeLayout.class);
    loginSubmitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginCheckbox = Utils.findRequiredViewAsType(source, R.id.login_checkbox, "field 'loginCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_xiey, "field 'loginXiey' and method 'onViewClicked'");
    target.loginXiey = Utils.castView(view, R.id.login_xiey, "field 'loginXiey'", TextView.class);
    loginXieyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_zhengce, "field 'loginZhengce' and method 'onViewClicked'");
    target.loginZhengce = Utils.castView(view, R.id.login_zhengce, "field 'loginZhengce'", TextView.class);
    loginZhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin' and method 'onViewClicked'");
    target.loginWeixin = Utils.castView(view, R.id.login_weixin, "field 'loginWeixin'", ImageView.class);
    loginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first call clears target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoto = null;
    target.loginCode = null;
    target.loginCodeSend = null;
    target.loginCodeText = null;
    target.loginSubmitLayout = null;
    target.loginCheckbox = null;
    target.loginXiey = null;
    target.loginZhengce = null;
    target.loginWeixin = null;

    // Listeners are removed so the views stop holding the activity through the anonymous listener
    // classes.
    loginCodeSendView.setOnClickListener(null);
    loginCodeSendView = null;
    loginSubmitLayoutView.setOnClickListener(null);
    loginSubmitLayoutView = null;
    loginXieyView.setOnClickListener(null);
    loginXieyView = null;
    loginZhengceView.setOnClickListener(null);
    loginZhengceView = null;
    loginWeixinView.setOnClickListener(null);
    loginWeixinView = null;
  }
}
