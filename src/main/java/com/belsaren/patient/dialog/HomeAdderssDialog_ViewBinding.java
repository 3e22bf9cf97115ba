/*
 * Binds HomeAdderssDialog to its layout. The constructor finds the reset and submit layouts and
 * gives them debouncing listeners that forward to onViewClicked. It then looks up the hospital and
 * doctor texts, the two check boxes and the AddressSelector. unbind nulls all seven fields and
 * detaches both listeners, and it throws if called again.
 */
package com.belsaren.patient.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mic.adressselectorlib.AddressSelector;
import com.belsaren.patient.R;

public class HomeAdderssDialog_ViewBinding implements Unbinder {
  private HomeAdderssDialog target;

  private View rsetClickView;

  private View adderssSubimtClickView;

  @UiThread
  public HomeAdderssDialog_ViewBinding(HomeAdderssDialog target) {
    // Searches the dialog window's decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAdderssDialog_ViewBinding(final HomeAdderssDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rset, "field 'rset' and method 'onViewClicked'");
    target.rset = Utils.castView(view, R.id.rset, "field 'rset'", RelativeLayout.class);
    rsetClickView = view;
    // Only rset and adderss_subimt get click handling; the check boxes are bound without any
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adderss_subimt, "field 'adderssSubimt' and method 'onViewClicked'");
    target.adderssSubimt = Utils.castView(view, R.id.adderss_subimt, "field 'adderssSubimt'", RelativeLayout.class);
    adderssSubimtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogHosp = Utils.findRequiredViewAsType(source, R.id.dialog_hosp, "field 'dialogHosp'", TextView.class);
    target.dialogDoctor = Utils.findRequiredViewAsType(source, R.id.dialog_doctor, "field 'dialogDoctor'", TextView.class);
    target.homeAddressChecke = Utils.findRequiredViewAsType(source, R.id.home_address_checke, "field 'homeAddressChecke'", CheckBox.class);
    target.homeJiedaoCheck = Utils.findRequiredViewAsType(source, R.id.home_jiedao_check, "field 'homeJiedaoCheck'", CheckBox.class);
    // Bound as the library's AddressSelector type. A view of another type under this id makes the
    // cast fail with an error naming the field.
    target.addressSelector = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressSelector'", AddressSelector.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdderssDialog target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rset = null;
    target.adderssSubimt = null;
    target.dialogHosp = null;
    target.dialogDoctor = null;
    target.homeAddressChecke = null;
    target.homeJiedaoCheck = null;
    target.addressSelector = null;

    rsetClickView.setOnClickListener(null);
    rsetClickView = null;
    adderssSubimtClickView.setOnClickListener(null);
    adderssSubimtClickView = null;
  }
}
