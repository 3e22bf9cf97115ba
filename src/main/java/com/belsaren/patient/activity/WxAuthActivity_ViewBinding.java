/*
 * Connects a WxAuthActivity to its layout: thirteen views are looked up by id and stored in the
 * activity's fields, and six of them get click listeners. The close icon goes to the no-argument
 * onViewClicked(), while login_code_send, login_submit_layout, login_xiey, login_zhengce and
 * login_weixin go to onViewClicked(View), which switches on the view id. Each clicked view is also
 * kept here so unbind can detach its listener after clearing the activity's fields; unbind may run
 * only once.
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

public class WxAuthActivity_ViewBinding implements Unbinder {
  private WxAuthActivity target;

  /**
   * One field per clicked view, held only so unbind can remove that view's listener.
   */
  private View view7f080055;

  private View view7f08010c;

  private View view7f08010f;

  private View view7f080111;

  private View view7f080112;

  private View view7f080110;

  @UiThread
  public WxAuthActivity_ViewBinding(WxAuthActivity target) {
    // The search starts from the window's decor view, so setContentView must already have run, as
    // WxAuthActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxAuthActivity_ViewBinding(final WxAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing
    // under source, and castView throws if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument overload is called, so the close icon skips the id switch and only
        // finishes the activity.
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", TextView.class);
    // rightIg gets no listener because neither @OnClick in WxAuthActivity lists right_ig.
    target.rightIg = Utils.findRequiredViewAsType(source, R.id.right_ig, "field 'rightIg'", ImageView.class);
    target.loginPhoto = Utils.findRequiredViewAsType(source, R.id.login_photo, "field 'loginPhoto'", EditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_code_send, "field 'loginCodeSend' and method 'onViewClicked'");
    target.loginCodeSend = Utils.castView(view, R.id.login_code_send, "field 'loginCodeSend'", TextView.class);
    view7f08010c = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs its queue again, so a double tap does not send two code or login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginCodeText = Utils.findRequiredViewAsType(source, R.id.login_code_text, "field 'loginCodeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_submit_layout, "field 'loginSubmitLayout' and method 'onViewClicked'");
    target.loginSubmitLayout = Utils.castView(view, R.id.login_submit_layout, "field 'loginSubmitLayout'", RelativeLayout.class);
    view7f08010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginCheckbox = Utils.findRequiredViewAsType(source, R.id.login_checkbox, "field 'loginCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_xiey, "field 'loginXiey' and method 'onViewClicked'");
    target.loginXiey = Utils.castView(view, R.id.login_xiey, "field 'loginXiey'", TextView.class);
    view7f080111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_zhengce, "field 'loginZhengce' and method 'onViewClicked'");
    target.loginZhengce = Utils.castView(view, R.id.login_zhengce, "field 'loginZhengce'", TextView.class);
    view7f080112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin' and method 'onViewClicked'");
    target.loginWeixin = Utils.castView(view, R.id.login_weixin, "field 'loginWeixin'", ImageView.class);
    view7f080110 = view;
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
    WxAuthActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightIg = null;
    target.loginPhoto = null;
    target.loginCode = null;
    target.loginCodeSend = null;
    target.loginCodeText = null;
    target.loginSubmitLayout = null;
    target.loginCheckbox = null;
    target.loginXiey = null;
    target.loginZhengce = null;
    target.loginWeixin = null;

    // Listeners are removed through the views captured at bind time, because the activity fields
    // have already been cleared above.
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
    view7f08010c.setOnClickListener(null);
    view7f08010c = null;
    view7f08010f.setOnClickListener(null);
    view7f08010f = null;
    view7f080111.setOnClickListener(null);
    view7f080111 = null;
    view7f080112.setOnClickListener(null);
    view7f080112 = null;
    view7f080110.setOnClickListener(null);
    view7f080110 = null;
  }
}
