/*
 * Connects DoctorInfoActivity's annotated fields to its layout. The constructor looks up each
 * required view, assigns it to the matching activity field, and wires the close and more buttons
 * to onViewClicked through debouncing click listeners. unbind reverses this by clearing the fields
 * and both click listeners, and it succeeds only once.
 */
package com.belsaren.patient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.patient.R;
import com.belsaren.patient.view.CircleImageView;
import com.belsaren.patient.view.NoScrollGridView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class DoctorInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private DoctorInfoActivity target;

  /**
   * Kept only so that unbind can remove its click listener; textMoreView serves the same purpose.
   */
  private View closeIvView;

  private View textMoreView;

  @UiThread
  public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorInfoActivity_ViewBinding(final DoctorInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method if the layout lacks this id; the other
    // required lookups behave the same way.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_more, "field 'textMore' and method 'onViewClicked'");
    target.textMore = Utils.castView(view, R.id.text_more, "field 'textMore'", TextView.class);
    textMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoRecyclerview = Utils.findRequiredViewAsType(source, R.id.info_recyclerview, "field 'infoRecyclerview'", PullLoadMoreRecyclerView.class);
    target.infoGridview = Utils.findRequiredViewAsType(source, R.id.info_gridview, "field 'infoGridview'", NoScrollGridView.class);
    target.doctorNameDeta = Utils.findRequiredViewAsType(source, R.id.doctor_name_deta, "field 'doctorNameDeta'", TextView.class);
    target.doctorDepartment = Utils.findRequiredViewAsType(source, R.id.doctor_department, "field 'doctorDepartment'", TextView.class);
    target.doctorDescription = Utils.findRequiredViewAsType(source, R.id.doctor_description, "field 'doctorDescription'", TextView.class);
    target.doctorWorks = Utils.findRequiredViewAsType(source, R.id.doctor_works, "field 'doctorWorks'", TextView.class);
    target.doctorImage = Utils.findRequiredViewAsType(source, R.id.doctor_image, "field 'doctorImage'", CircleImageView.class);
    target.doctorHospital = Utils.findRequiredViewAsType(source, R.id.doctor_hospital, "field 'doctorHospital'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorInfoActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.titleTv = null;
    target.textMore = null;
    target.infoRecyclerview = null;
    target.infoGridview = null;
    target.doctorNameDeta = null;
    target.doctorDepartment = null;
    target.doctorDescription = null;
    target.doctorWorks = null;
    target.doctorImage = null;
    target.doctorHospital = null;

    // Removing the listeners stops the views from calling back into the released activity.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    textMoreView.setOnClickListener(null);
    textMoreView = null;
  }
}
