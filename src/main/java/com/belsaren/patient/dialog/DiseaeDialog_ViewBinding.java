/*
 * Connects DiseaeDialog to its layout. The constructor finds each required view by id under the
 * source view, casts it into the dialog's fields, and wires the cancel and submit views to
 * onViewClicked through debouncing click listeners. unbind reverses this by clearing the fields
 * and detaching the listeners, and it may run only once.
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

public class DiseaeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as already unbound.
   */
  private DiseaeDialog target;

  private View dialogCanleClickView;

  private View dialogSubimtClickView;

  @UiThread
  public DiseaeDialog_ViewBinding(DiseaeDialog target) {
    // Searches from the dialog window's decor view, so the dialog's layout must already be on its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaeDialog_ViewBinding(final DiseaeDialog target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.dialog_canle, "field 'dialogCanle' and method 'onViewClicked'");
    target.dialogCanle = Utils.castView(view, R.id.dialog_canle, "field 'dialogCanle'", TextView.class);
    dialogCanleClickView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the main thread runs
    // its next message, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_subimt, "field 'dialogSubimt' and method 'onViewClicked'");
    target.dialogSubimt = Utils.castView(view, R.id.dialog_subimt, "field 'dialogSubimt'", TextView.class);
    dialogSubimtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogBiaoqian = Utils.findRequiredViewAsType(source, R.id.dialog_biaoqian, "field 'dialogBiaoqian'", RecyclerView.class);
    target.dialogDiseList = Utils.findRequiredViewAsType(source, R.id.dialog_dise_list, "field 'dialogDiseList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaeDialog target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogCanle = null;
    target.dialogSubimt = null;
    target.dialogBiaoqian = null;
    target.dialogDiseList = null;

    dialogCanleClickView.setOnClickListener(null);
    dialogCanleClickView = null;
    dialogSubimtClickView.setOnClickListener(null);
    dialogSubimtClickView = null;
  }
}
