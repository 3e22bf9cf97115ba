/*
 * Fills a HomeFragment's view fields from a laid-out root. The constructor looks up each view by
 * id, casts it to the field's class and assigns it. For three of those views it also attaches a
 * click listener that calls the fragment's onViewClicked. Those three views are also kept here, so
 * that unbind can detach their listeners. unbind can be called only once per instance.
 */
package com.belsaren.patient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.patient.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept apart from target.doctorLayout, so that unbind can still reach the view to remove its
   * listener after the fragment's fields have been nulled.
   */
  private View doctorLayoutView;

  private View searchTextView;

  private View noDataButtonView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or if the view is not of the given class. The
    // quoted text names the field in that error message.
    target.homeRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_recyclerview, "field 'homeRecyclerview'", PullLoadMoreRecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.homeAddressChecke = Utils.findRequiredViewAsType(source, R.id.home_address_checke, "field 'homeAddressChecke'", CheckBox.class);
    target.homeJiedaoCheck = Utils.findRequiredViewAsType(source, R.id.home_jiedao_check, "field 'homeJiedaoCheck'", CheckBox.class);
    target.hospitalName = Utils.findRequiredViewAsType(source, R.id.hospital_name, "field 'hospitalName'", TextView.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", TextView.class);
    // Found once as a plain View, which then serves as the typed field, the kept reference and the
    // listener's owner.
    view = Utils.findRequiredView(source, R.id.doctor_layout, "field 'doctorLayout' and method 'onViewClicked'");
    target.doctorLayout = Utils.castView(view, R.id.doctor_layout, "field 'doctorLayout'", LinearLayout.class);
    doctorLayoutView = view;
    // ButterKnife's debouncing listener collapses a quick burst of clicks into one call. The
    // fragment tells the three clickable views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_text, "field 'searchText' and method 'onViewClicked'");
    target.searchText = Utils.castView(view, R.id.search_text, "field 'searchText'", TextView.class);
    searchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_data_button, "field 'noDataButton' and method 'onViewClicked'");
    target.noDataButton = Utils.castView(view, R.id.no_data_button, "field 'noDataButton'", RelativeLayout.class);
    noDataButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here, rather than failing later on the view references that were nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecyclerview = null;
    target.noDataLayout = null;
    target.homeAddressChecke = null;
    target.homeJiedaoCheck = null;
    target.hospitalName = null;
    target.doctorName = null;
    target.doctorLayout = null;
    target.searchText = null;
    target.noDataButton = null;

    // Removing the listeners drops the anonymous classes that captured target, so these views no
    // longer reference the fragment through them.
    doctorLayoutView.setOnClickListener(null);
    doctorLayoutView = null;
    searchTextView.setOnClickListener(null);
    searchTextView = null;
    noDataButtonView.setOnClickListener(null);
    noDataButtonView = null;
  }
}
