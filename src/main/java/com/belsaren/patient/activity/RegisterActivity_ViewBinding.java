/*
 * Binds the views of a RegisterActivity layout to that activity's fields by resource id, using
 * ButterKnife's lookup helpers. It sends clicks on eight of those views to the activity's one
 * onViewClicked handler. The constructor must run on the UI thread after the layout exists,
 * because every lookup is required and fails on a missing id or a wrong widget type. Each
 * clickable view is also kept in a field of this object, so unbind can detach its listener after
 * the activity's own field has been cleared. Unbind may run only once.
 */
package com.belsaren.patient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.patient.R;
import com.belsaren.patient.view.CircleImageView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and a null here marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * Each of these fields keeps a view that got a click listener, so unbind can still reach that
   * view after nulling the activity's field.
   */
  private View closeIvView;
  private View userImageButView;
  private View sexLayoutView;
  private View adderssLayoutView;
  private View userSubmitButView;
  private View registerHospitaLayoutView;
  private View registerDoctorLayoutView;
  private View registerDiseaeLayoutView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole content view;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method for that error. castView then checks the widget type.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight listeners call the same method, and the activity tells them apart by
        // clicked.getId().
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType finds the view and casts it in one step, for views that need no
    // listener.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The class argument must match the widget declared in the layout; if it does not, binding
    // fails here rather than later in the activity.
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", TextView.class);
    target.rightIg = Utils.findRequiredViewAsType(source, R.id.right_ig, "field 'rightIg'", ImageView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.user_image_but, "field 'userImageBut' and method 'onViewClicked'");
    target.userImageBut = Utils.castView(view, R.id.user_image_but, "field 'userImageBut'", LinearLayout.class);
    userImageButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sexText = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'sexText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'onViewClicked'");
    target.sexLayout = Utils.castView(view, R.id.sex_layout, "field 'sexLayout'", RelativeLayout.class);
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.adderssText = Utils.findRequiredViewAsType(source, R.id.adderss_text, "field 'adderssText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.adderss_layout, "field 'adderssLayout' and method 'onViewClicked'");
    target.adderssLayout = Utils.castView(view, R.id.adderss_layout, "field 'adderssLayout'", RelativeLayout.class);
    adderssLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_submit_but, "field 'userSubmitBut' and method 'onViewClicked'");
    target.userSubmitBut = Utils.castView(view, R.id.user_submit_but, "field 'userSubmitBut'", RelativeLayout.class);
    userSubmitButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.registerHospitaText = Utils.findRequiredViewAsType(source, R.id.register_hospita_text, "field 'registerHospitaText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_hospita_layout, "field 'registerHospitaLayout' and method 'onViewClicked'");
    target.registerHospitaLayout = Utils.castView(view, R.id.register_hospita_layout, "field 'registerHospitaLayout'", RelativeLayout.class);
    registerHospitaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.registerDoctorText = Utils.findRequiredViewAsType(source, R.id.register_doctor_text, "field 'registerDoctorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_doctor_layout, "field 'registerDoctorLayout' and method 'onViewClicked'");
    target.registerDoctorLayout = Utils.castView(view, R.id.register_doctor_layout, "field 'registerDoctorLayout'", RelativeLayout.class);
    registerDoctorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.registerdiseaeText = Utils.findRequiredViewAsType(source, R.id.registerdiseae_text, "field 'registerdiseaeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_diseae_layout, "field 'registerDiseaeLayout' and method 'onViewClicked'");
    target.registerDiseaeLayout = Utils.castView(view, R.id.register_diseae_layout, "field 'registerDiseaeLayout'", RelativeLayout.class);
    registerDiseaeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The edit fields get no listener, so unbind only nulls them.
    target.userNameEdittext = Utils.findRequiredViewAsType(source, R.id.user_name_edittext, "field 'userNameEdittext'", EditText.class);
    target.userCodeEdit = Utils.findRequiredViewAsType(source, R.id.user_code_edit, "field 'userCodeEdit'", EditText.class);
    target.ageEdit = Utils.findRequiredViewAsType(source, R.id.age_edit, "field 'ageEdit'", EditText.class);
    target.infoAddressEdit = Utils.findRequiredViewAsType(source, R.id.info_address_edit, "field 'infoAddressEdit'", EditText.class);
    target.userHeight = Utils.findRequiredViewAsType(source, R.id.user_height, "field 'userHeight'", EditText.class);
    target.userWeight = Utils.findRequiredViewAsType(source, R.id.user_weight, "field 'userWeight'", EditText.class);
    target.userYouyao = Utils.findRequiredViewAsType(source, R.id.user_youyao, "field 'userYouyao'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy so the activity's fields can still be cleared after this.target is set to
    // null.
    RegisterActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so the activity must not use them once
    // unbind has returned.
    target.closeIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightIg = null;
    target.userImage = null;
    target.userImageBut = null;
    target.sexText = null;
    target.sexLayout = null;
    target.adderssText = null;
    target.adderssLayout = null;
    target.userSubmitBut = null;
    target.registerHospitaText = null;
    target.registerHospitaLayout = null;
    target.registerDoctorText = null;
    target.registerDoctorLayout = null;
    target.registerdiseaeText = null;
    target.registerDiseaeLayout = null;
    target.userNameEdittext = null;
    target.userCodeEdit = null;
    target.ageEdit = null;
    target.infoAddressEdit = null;
    target.userHeight = null;
    target.userWeight = null;
    target.userYouyao = null;

    // The listeners are removed through the saved views because the activity's fields are already
    // null. Each anonymous listener captures target, so clearing it stops the views from keeping a
    // reference to the activity.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    userImageButView.setOnClickListener(null);
    userImageButView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    adderssLayoutView.setOnClickListener(null);
    adderssLayoutView = null;
    userSubmitButView.setOnClickListener(null);
    userSubmitButView = null;
    registerHospitaLayoutView.setOnClickListener(null);
    registerHospitaLayoutView = null;
    registerDoctorLayoutView.setOnClickListener(null);
    registerDoctorLayoutView = null;
    registerDiseaeLayoutView.setOnClickListener(null);
    registerDiseaeLayoutView = null;
  }
}
