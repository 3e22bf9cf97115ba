/*
 * Connects LookUserInfoActivity to its layout: the constructor looks up each annotated view by id
 * in a root view, casts it to the field's type and stores it in the activity's field. It also
 * attaches click listeners that forward the close and edit taps to onViewClicked. unbind undoes
 * all of this once, nulling the fields and detaching the two listeners, so the activity holds no
 * views after teardown. ButterKnife.bind in the activity creates this binding.
 */
package com.belsaren.patient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.patient.R;
import com.belsaren.patient.view.CircleImageView;

public class LookUserInfoActivity_ViewBinding implements Unbinder {
  private LookUserInfoActivity target;

  /**
   * The same view as closeIv, kept here because unbind nulls the activity field before it detaches
   * the listener.
   */
  private View closeIvView;

  private View editButView;

  @UiThread
  public LookUserInfoActivity_ViewBinding(LookUserInfoActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set with
    // setContentView before binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookUserInfoActivity_ViewBinding(final LookUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not in the layout; the text names
    // the field and method that need the view.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", TextView.class);
    target.rightIg = Utils.findRequiredViewAsType(source, R.id.right_ig, "field 'rightIg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_but, "field 'editBut' and method 'onViewClicked'");
    target.editBut = Utils.castView(view, R.id.edit_but, "field 'editBut'", RelativeLayout.class);
    editButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lookImage = Utils.findRequiredViewAsType(source, R.id.look_image, "field 'lookImage'", CircleImageView.class);
    target.lookName = Utils.findRequiredViewAsType(source, R.id.look_name, "field 'lookName'", TextView.class);
    target.lookSex = Utils.findRequiredViewAsType(source, R.id.look_sex, "field 'lookSex'", TextView.class);
    target.lookIdentity = Utils.findRequiredViewAsType(source, R.id.look_identity, "field 'lookIdentity'", TextView.class);
    target.lookAge = Utils.findRequiredViewAsType(source, R.id.look_age, "field 'lookAge'", TextView.class);
    target.lookProvince = Utils.findRequiredViewAsType(source, R.id.look_province, "field 'lookProvince'", TextView.class);
    target.lookAddress = Utils.findRequiredViewAsType(source, R.id.look_address, "field 'lookAddress'", TextView.class);
    target.lookHospitalName = Utils.findRequiredViewAsType(source, R.id.look_hospital_name, "field 'lookHospitalName'", TextView.class);
    target.lookeDoctorName = Utils.findRequiredViewAsType(source, R.id.looke_doctor_name, "field 'lookeDoctorName'", TextView.class);
    target.lookHeight = Utils.findRequiredViewAsType(source, R.id.look_height, "field 'lookHeight'", TextView.class);
    target.lookWeight = Utils.findRequiredViewAsType(source, R.id.look_weight, "field 'lookWeight'", TextView.class);
    target.lookDisease = Utils.findRequiredViewAsType(source, R.id.look_disease, "field 'lookDisease'", TextView.class);
    target.lookMedicine = Utils.findRequiredViewAsType(source, R.id.look_medicine, "field 'lookMedicine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookUserInfoActivity target = this.target;
    // A second unbind call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightIg = null;
    target.editBut = null;
    target.lookImage = null;
    target.lookName = null;
    target.lookSex = null;
    target.lookIdentity = null;
    target.lookAge = null;
    target.lookProvince = null;
    target.lookAddress = null;
    target.lookHospitalName = null;
    target.lookeDoctorName = null;
    target.lookHeight = null;
    target.lookWeight = null;
    target.lookDisease = null;
    target.lookMedicine = null;

    // Listeners are cleared from the saved views so the click callbacks no longer reference the
    // activity.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    editButView.setOnClickListener(null);
    editButView = null;
  }
}
