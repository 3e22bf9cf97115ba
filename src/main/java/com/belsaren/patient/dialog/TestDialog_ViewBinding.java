/*
 * Connects a TestDialog to its commit_tv text view. It stores the view in the dialog's field and
 * routes its clicks to onClick through a debouncing listener. unbind clears the field and the
 * listener, and it throws if called a second time.
 */
package com.belsaren.patient.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.patient.R;

public class TestDialog_ViewBinding implements Unbinder {
  private TestDialog target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View commitTvView;

  @UiThread
  public TestDialog_ViewBinding(TestDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDialog_ViewBinding(final TestDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commit_tv' and method 'onClick'");
    target.commit_tv = Utils.castView(view, R.id.commit_tv, "field 'commit_tv'", TextView.class);
    commitTvView = view;
    // The debouncing listener drops rapid repeat taps, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as cleared for the check above.
    this.target = null;

    target.commit_tv = null;

    commitTvView.setOnClickListener(null);
    commitTvView = null;
  }
}
