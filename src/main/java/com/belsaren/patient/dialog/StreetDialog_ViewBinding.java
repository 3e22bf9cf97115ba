/*
 * Connects a StreetDialog to its five views by looking each one up in the source tree and storing
 * it in the dialog's field. No click listeners are attached here, so unbind only clears the
 * fields. unbind may run once; after that target is null and a repeat call throws.
 */
package com.belsaren.patient.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsaren.patient.R;

public class StreetDialog_ViewBinding implements Unbinder {
  private StreetDialog target;

  @UiThread
  public StreetDialog_ViewBinding(StreetDialog target) {
    // The source is the dialog window's decor view, which must already contain the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StreetDialog_ViewBinding(StreetDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.sttreetRecyclerview = Utils.findRequiredViewAsType(source, R.id.sttreet_recyclerview, "field 'sttreetRecyclerview'", RecyclerView.class);
    target.dialogHosp = Utils.findRequiredViewAsType(source, R.id.dialog_hosp, "field 'dialogHosp'", TextView.class);
    target.dialogDoctor = Utils.findRequiredViewAsType(source, R.id.dialog_doctor, "field 'dialogDoctor'", TextView.class);
    target.homeAddressChecke = Utils.findRequiredViewAsType(source, R.id.home_address_checke, "field 'homeAddressChecke'", CheckBox.class);
    target.homeJiedaoCheck = Utils.findRequiredViewAsType(source, R.id.home_jiedao_check, "field 'homeJiedaoCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail the check above.
    this.target = null;

    target.sttreetRecyclerview = null;
    target.dialogHosp = null;
    target.dialogDoctor = null;
    target.homeAddressChecke = null;
    target.homeJiedaoCheck = null;
  }
}
