/*
 * Assigns the name CheckBox of a StreetAdapter from a source view and clears it in unbind. unbind
 * drops the target first, so a second call throws IllegalStateException.
 */
package com.belsaren.patient.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsaren.patient.R;

public class StreetAdapter_ViewBinding implements Unbinder {
  private StreetAdapter target;

  @UiThread
  public StreetAdapter_ViewBinding(StreetAdapter target, View source) {
    this.target = target;

    // Fails if R.id.name is missing under source or is not a CheckBox.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreetAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
