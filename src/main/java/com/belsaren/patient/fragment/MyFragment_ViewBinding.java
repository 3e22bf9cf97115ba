/*
 * Fills a MyFragment's three display fields and its eight clickable rows by id from an inflated
 * root. Each row gets a click listener that forwards to onViewClicked, where the row is identified
 * by its id. The row views are also held here, so that unbind can detach their listeners after
 * clearing the fragment's fields. MyFragment creates one of these in each onCreateView and calls
 * unbind on it in onDestroyView. A second unbind on the same object throws.
 */
package com.belsaren.patient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.patient.R;
import com.belsaren.patient.view.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value means the bindings were already released.
   */
  private MyFragment target;

  /**
   * These eight View fields mirror the clickable fields on the fragment. They exist so that unbind
   * can still reach each view after those fragment fields are nulled.
   */
  private View myUserView;

  private View myIntergralView;

  private View myDoctorView;

  private View myHelpView;

  private View myVersionCodeView;

  private View outLogigView;

  private View loginXieyView;

  private View loginZhengceView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws IllegalStateException naming the field. The
    // layout must therefore contain all eleven ids.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.userMyImage = Utils.findRequiredViewAsType(source, R.id.user_my_image, "field 'userMyImage'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // Each row is found once as a View, and that one object serves as the typed field, the kept
    // reference and the listener's owner.
    view = Utils.findRequiredView(source, R.id.my_user, "field 'myUser' and method 'onViewClicked'");
    target.myUser = Utils.castView(view, R.id.my_user, "field 'myUser'", LinearLayout.class);
    myUserView = view;
    // ButterKnife's debouncing listener turns a quick double tap into one onViewClicked call.
    // Without it, a double tap could, for example, open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_intergral, "field 'myIntergral' and method 'onViewClicked'");
    target.myIntergral = Utils.castView(view, R.id.my_intergral, "field 'myIntergral'", RelativeLayout.class);
    myIntergralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_doctor, "field 'myDoctor' and method 'onViewClicked'");
    target.myDoctor = Utils.castView(view, R.id.my_doctor, "field 'myDoctor'", RelativeLayout.class);
    myDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_help, "field 'myHelp' and method 'onViewClicked'");
    target.myHelp = Utils.castView(view, R.id.my_help, "field 'myHelp'", RelativeLayout.class);
    myHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_version_code, "field 'myVersionCode' and method 'onViewClicked'");
    target.myVersionCode = Utils.castView(view, R.id.my_version_code, "field 'myVersionCode'", RelativeLayout.class);
    myVersionCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_logig, "field 'outLogig' and method 'onViewClicked'");
    target.outLogig = Utils.castView(view, R.id.out_logig, "field 'outLogig'", RelativeLayout.class);
    outLogigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_xiey, "field 'loginXiey' and method 'onViewClicked'");
    target.loginXiey = Utils.castView(view, R.id.login_xiey, "field 'loginXiey'", TextView.class);
    loginXieyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_zhengce, "field 'loginZhengce' and method 'onViewClicked'");
    target.loginZhengce = Utils.castView(view, R.id.login_zhengce, "field 'loginZhengce'", TextView.class);
    loginZhengceView = view;
    // All eight listeners are identical, and the fragment's switch decides what each row does.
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
    MyFragment target = this.target;
    // Guards against a second call, which would otherwise fail on the row references that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here until the next bind, the fragment's view fields are null.
    target.titleTv = null;
    target.userMyImage = null;
    target.userName = null;
    target.myUser = null;
    target.myIntergral = null;
    target.myDoctor = null;
    target.myHelp = null;
    target.myVersionCode = null;
    target.outLogig = null;
    target.loginXiey = null;
    target.loginZhengce = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer reference the fragment through it.
    myUserView.setOnClickListener(null);
    myUserView = null;
    myIntergralView.setOnClickListener(null);
    myIntergralView = null;
    myDoctorView.setOnClickListener(null);
    myDoctorView = null;
    myHelpView.setOnClickListener(null);
    myHelpView = null;
    myVersionCodeView.setOnClickListener(null);
    myVersionCodeView = null;
    outLogigView.setOnClickListener(null);
    outLogigView = null;
    loginXieyView.setOnClickListener(null);
    loginXieyView = null;
    loginZhengceView.setOnClickListener(null);
    loginZhengceView = null;
  }
}
