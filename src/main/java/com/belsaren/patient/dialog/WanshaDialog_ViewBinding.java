/*
 * Connects a WanshaDialog to its title and two buttons. Each button's click goes through a
 * debouncing listener to onViewClicked, which picks the action by view id. unbind clears the three
 * fields and both listeners, and it may run only once. The ids match the ones OutLoginDialog
 * binds, so its layout must define jmui_title, jmui_cancel_btn and jmui_commit_btn as well.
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

public class WanshaDialog_ViewBinding implements Unbinder {
  private WanshaDialog target;

  /**
   * These views are held only so unbind can remove their click listeners.
   */
  private View cancelBtnView;
  private View commitBtnView;

  @UiThread
  public WanshaDialog_ViewBinding(WanshaDialog target) {
    // Searches the dialog window's decor view, which must already hold the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WanshaDialog_ViewBinding(final WanshaDialog target, View source) {
    this.target = target;

    // The title is bound to its field only; no listener is attached to it.
    target.jmuiTitle = Utils.findRequiredViewAsType(source, R.id.jmui_title, "field 'jmuiTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.jmui_cancel_btn, "field 'jmuiCancelBtn' and method 'onViewClicked'");
    target.jmuiCancelBtn = Utils.castView(view, R.id.jmui_cancel_btn, "field 'jmuiCancelBtn'", Button.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view so onViewClicked can switch on its id.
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
    WanshaDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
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
