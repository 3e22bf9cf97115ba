/*
 * Looks up test_tv in the given root, stores it on the TestFragment and routes its debounced
 * clicks to onClick. unbind reverses this once, clearing the field and detaching the listener, and
 * it throws if called again.
 */
package com.belsaren.patient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.patient.R;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  /**
   * Held here so that the listener can still be removed after target.test_tv is nulled.
   */
  private View test_tvView;

  @UiThread
  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.test_tv, "field 'test_tv' and method 'onClick'");
    target.test_tv = Utils.castView(view, R.id.test_tv, "field 'test_tv'", TextView.class);
    test_tvView = view;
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
    TestFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test_tv = null;

    // Removing the listener drops the anonymous class that captured the fragment.
    test_tvView.setOnClickListener(null);
    test_tvView = null;
  }
}
