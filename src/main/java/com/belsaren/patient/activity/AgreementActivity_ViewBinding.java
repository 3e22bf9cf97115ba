/*
 * Connects AgreementActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the close button to onViewClicked. unbind reverses this exactly once: it clears the
 * fields and the listener, and a second call throws.
 */
package com.belsaren.patient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.patient.R;

/**
 * AgreementActivity_ViewBinding 协议界面
 */
public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View closeIvView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the
   * activity's whole layout.
   */
  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time when the layout lacks the id; the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    // Kept so unbind can detach the listener afterwards.
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", TextView.class);
    target.rightIg = Utils.findRequiredViewAsType(source, R.id.right_ig, "field 'rightIg'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // Because target is cleared just below, a repeated unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightIg = null;
    target.webview = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
