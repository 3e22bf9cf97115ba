/*
 * Sets the three point-row TextView fields of an IntergralAdapter from a source view. unbind nulls
 * them after clearing the stored target, so calling unbind twice throws IllegalStateException.
 */
package com.belsaren.patient.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsaren.patient.R;

public class IntergralAdapter_ViewBinding implements Unbinder {
  private IntergralAdapter target;

  @UiThread
  public IntergralAdapter_ViewBinding(IntergralAdapter target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source as a TextView, otherwise it fails with a
    // message naming the field.
    target.pointName = Utils.findRequiredViewAsType(source, R.id.point_name, "field 'pointName'", TextView.class);
    target.pointTime = Utils.findRequiredViewAsType(source, R.id.point_time, "field 'pointTime'", TextView.class);
    target.pointValue = Utils.findRequiredViewAsType(source, R.id.point_value, "field 'pointValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntergralAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointName = null;
    target.pointTime = null;
    target.pointValue = null;
  }
}
