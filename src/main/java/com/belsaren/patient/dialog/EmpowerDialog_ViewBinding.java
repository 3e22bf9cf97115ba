/*
 * Binds EmpowerDialog to its layout. The constructor looks up the title, two link texts and two
 * buttons by id and stores them in the dialog's fields. It also gives the four clickable views
 * debouncing listeners that all forward to onViewClicked. Those views are kept here as well, so
 * unbind can detach their listeners after nulling the dialog's fields.
 */
package com.belsaren.patient.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.patient.R;

public class EmpowerDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as already unbound.
   */
  private EmpowerDialog target;

  /**
   * Kept so unbind can remove the listener even after it has cleared the dialog's own field.
   */
  private View loginXieyClickView;

  private View loginZhengceClickView;

  private View jmuiCancelClickView;

  private View jmuiCommitClickView;

  @UiThread
  public EmpowerDialog_ViewBinding(EmpowerDialog target) {
    // Searches from the dialog window's decor view, so the layout must already be set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmpowerDialog_ViewBinding(final EmpowerDialog target, View source) {
    this.target = target;

    View view;
    // The title is only looked up and cast; it gets no click handling.
    target.jmuiTitle = Utils.findRequiredViewAsType(source, R.id.jmui_title, "field 'jmuiTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_xiey, "field 'loginXiey' and method 'onViewClicked'");
    target.loginXiey = Utils.castView(view, R.id.login_xiey, "field 'loginXiey'", TextView.class);
    loginXieyClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread runs its next
    // message. A fast double tap on commit therefore reports only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_zhengce, "field 'loginZhengce' and method 'onViewClicked'");
    target.loginZhengce = Utils.castView(view, R.id.login_zhengce, "field 'loginZhengce'", TextView.class);
    loginZhengceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jmui_cancel_btn, "field 'jmuiCancelBtn' and method 'onViewClicked'");
    target.jmuiCancelBtn = Utils.castView(view, R.id.jmui_cancel_btn, "field 'jmuiCancelBtn'", Button.class);
    jmuiCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jmui_commit_btn, "field 'jmuiCommitBtn' and method 'onViewClicked'");
    target.jmuiCommitBtn = Utils.castView(view, R.id.jmui_commit_btn, "field 'jmuiCommitBtn'", Button.class);
    jmuiCommitClickView = view;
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
    EmpowerDialog target = this.target;
    // Throws on a second call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jmuiTitle = null;
    target.loginXiey = null;
    target.loginZhengce = null;
    target.jmuiCancelBtn = null;
    target.jmuiCommitBtn = null;

    loginXieyClickView.setOnClickListener(null);
    loginXieyClickView = null;
    loginZhengceClickView.setOnClickListener(null);
    loginZhengceClickView = null;
    jmuiCancelClickView.setOnClickListener(null);
    jmuiCancelClickView = null;
    jmuiCommitClickView.setOnClickListener(null);
    jmuiCommitClickView = null;
  }
}
