/*
 * Binds DoctorCalendarInfoActivity's title, month label, arrows, close button and date grid by id.
 * Clicks on the close button and both month arrows go to the one onViewClicked handler, which
 * branches on the view id. Lookups fail at bind time if the layout lacks any id. unbind clears the
 * six fields and three listeners, and throws if called a second time.
 */
package com.belsaren.patient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.patient.R;

/**
 * DoctorCalendarInfoActivity_ViewBinding
 */
public class DoctorCalendarInfoActivity_ViewBinding implements Unbinder {
  private DoctorCalendarInfoActivity target;

  private View closeIvView;

  private View iconLeftClickView;

  private View iconRightClickView;

  @UiThread
  public DoctorCalendarInfoActivity_ViewBinding(DoctorCalendarInfoActivity target) {
    // Searches the window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorCalendarInfoActivity_ViewBinding(final DoctorCalendarInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookup: binding stops with an error naming the field and method if close_iv is
    // absent.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, which keeps a single tap from running
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The arrows share onViewClicked with the close button; the clicked view is passed through so
    // the handler can switch on its id.
    view = Utils.findRequiredView(source, R.id.icon_left_click, "field 'icon_left_click' and method 'onViewClicked'");
    target.icon_left_click = Utils.castView(view, R.id.icon_left_click, "field 'icon_left_click'", ImageView.class);
    iconLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_right_click, "field 'icon_right_click' and method 'onViewClicked'");
    target.icon_right_click = Utils.castView(view, R.id.icon_right_click, "field 'icon_right_click'", ImageView.class);
    // Kept only so unbind can remove this listener.
    iconRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_month = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txt_month'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.date_gridview, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorCalendarInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw on the check above.
    this.target = null;

    target.closeIv = null;
    target.titleTv = null;
    target.icon_left_click = null;
    target.icon_right_click = null;
    target.txt_month = null;
    target.gridView = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
    // Each listener is removed before its reference is nulled, because the view is reachable only
    // through that reference.
    iconLeftClickView.setOnClickListener(null);
    iconLeftClickView = null;
    iconRightClickView.setOnClickListener(null);
    iconRightClickView = null;
  }
}
