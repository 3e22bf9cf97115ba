/*
 * Connects MainActivity's container and tab bar fields to the views with the same ids under the
 * given root, failing if either is missing, and nulls both fields on unbind.
 */
package com.belsaren.patient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsaren.patient.R;
import com.belsaren.patient.view.TabNavigationZhong;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.tabNavigation = Utils.findRequiredViewAsType(source, R.id.tabNavigation, "field 'tabNavigation'", TabNavigationZhong.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws here, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.framelayout = null;
    target.tabNavigation = null;
  }
}
