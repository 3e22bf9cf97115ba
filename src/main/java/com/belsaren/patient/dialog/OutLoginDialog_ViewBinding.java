/*
 * Connects an OutLoginDialog to its views. The constructor looks up the title and both buttons,
 * stores them in the dialog's fields, and hooks each button to onViewClicked through a debouncing
 * click listener. unbind reverses this once, clearing the fields and listeners; a second unbind
 * throws. The one-argument constructor searches the dialog window's decor view, so the window's
 * content must already be set.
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

public class OutLoginDialog_ViewBinding implements Unbinder {
  private OutLoginDialog target;

  /**
   * These button views are kept only so unbind can detach their click listeners.
   */
  private View cancelBtnView;
  private View commitBtnView;

  @UiThread
  public OutLoginDialog_ViewBinding(OutLoginDialog target) {
    // Uses the whole window tree as the root for every id lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutLoginDialog_ViewBinding(final OutLoginDialog target, View source) {
    this.target = target;

    // The lookup throws an exception naming this field if the id is missing or the view has
    // another type.
    target.jmuiTitle = Utils.findRequiredViewAsType(source, R.id.jmui_title, "field 'jmuiTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.jmui_cancel_btn, "field 'jmuiCancelBtn' and method 'onViewClicked'");
    target.jmuiCancelBtn = Utils.castView(view, R.id.jmui_cancel_btn, "field 'jmuiCancelBtn'", Button.class);
    cancelBtnView = view;
    // The debouncing listener drops a tap that arrives too soon after the previous one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jmui_commit_btn, "field 'jmuiCommitBtn' and method 'onViewClicked'");
    target.jmuiCommitBtn = Utils.castView(view, R.id.jmui_commit_btn, "field 'jmuiCommitBtn'", Button.class);
    commitBtnView = view;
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
    OutLoginDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared, so any later unbind fails the check
    // above.
    this.target = null;

    target.jmuiTitle = null;
    target.jmuiCancelBtn = null;
    target.jmuiCommitBtn = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
