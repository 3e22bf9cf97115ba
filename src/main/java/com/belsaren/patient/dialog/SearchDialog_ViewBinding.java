/*
 * Connects a SearchDialog to its views. The cancel and submit text views are looked up, stored in
 * the dialog's fields, and given debouncing click listeners that forward to onViewClicked. The
 * recycler view is looked up and stored without a listener. unbind clears all three fields and
 * both listeners, and it may run only once.
 */
package com.belsaren.patient.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.patient.R;

public class SearchDialog_ViewBinding implements Unbinder {
  private SearchDialog target;

  /**
   * These views are kept so unbind can remove the click listeners from them.
   */
  private View dialogCanleView;
  private View dialogSubimtView;

  @UiThread
  public SearchDialog_ViewBinding(SearchDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDialog_ViewBinding(final SearchDialog target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, and it goes into the exception thrown when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.dialog_canle, "field 'dialogCanle' and method 'onViewClicked'");
    target.dialogCanle = Utils.castView(view, R.id.dialog_canle, "field 'dialogCanle'", TextView.class);
    dialogCanleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_subimt, "field 'dialogSubimt' and method 'onViewClicked'");
    target.dialogSubimt = Utils.castView(view, R.id.dialog_subimt, "field 'dialogSubimt'", TextView.class);
    dialogSubimtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click handling is attached to the grid here.
    target.dialogSearche = Utils.findRequiredViewAsType(source, R.id.dialog_searche, "field 'dialogSearche'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDialog target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogCanle = null;
    target.dialogSubimt = null;
    target.dialogSearche = null;

    dialogCanleView.setOnClickListener(null);
    dialogCanleView = null;
    dialogSubimtView.setOnClickListener(null);
    dialogSubimtView = null;
  }
}
