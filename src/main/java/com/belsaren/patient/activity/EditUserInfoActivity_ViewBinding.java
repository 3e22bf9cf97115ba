/*
 * Looks up the views of an EditUserInfoActivity under a root view, stores them in the activity's
 * fields and sends clicks on six of them to its onViewClicked(View) handler. unbind() later undoes
 * all of this. The constructor must run after the activity's layout is in place, because each
 * lookup is required and throws if the view is missing or has another type. The six clickable
 * views are also kept in this object's own fields, so unbind() can detach their listeners after
 * the activity's references are nulled. After unbind() the target is null, so a second call
 * throws.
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

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind() nulls it, and unbind() uses null to
   * mean the bindings are already cleared.
   */
  private EditUserInfoActivity target;

  /**
   * Holds the close view so unbind() can remove its click listener. The five view fields below do
   * the same for the other clickable views.
   */
  private View view7f080055;

  private View view7f080200;

  private View view7f080204;

  private View view7f08001e;

  private View view7f080199;

  private View view7f080084;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    // Reused for each view that is both stored and clickable, so the same object can be cast for
    // the activity field and kept for unbind().
    View view;
    // findRequiredView throws, with the quoted field and method description, if close_iv is not
    // under source.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    view7f080055 = view;
    // DebouncingOnClickListener passes the click on to doClick. Every handler in this constructor
    // hands the clicked view to the same onViewClicked, which can tell the views apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that are only stored, and never clicked, are found and cast in one step.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // rightIv is bound as a TextView, so binding fails if the layout holds another type at that
    // id.
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", TextView.class);
    target.rightIg = Utils.findRequiredViewAsType(source, R.id.right_ig, "field 'rightIg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_image_but, "field 'userImageBut' and method 'onViewClicked'");
    target.userImageBut = Utils.castView(view, R.id.user_image_but, "field 'userImageBut'", LinearLayout.class);
    view7f080200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_submit_but, "field 'userSubmitBut' and method 'onViewClicked'");
    target.userSubmitBut = Utils.castView(view, R.id.user_submit_but, "field 'userSubmitBut'", RelativeLayout.class);
    view7f080204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.adderssText = Utils.findRequiredViewAsType(source, R.id.adderss_text, "field 'adderssText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.adderss_layout, "field 'adderssLayout' and method 'onViewClicked'");
    target.adderssLayout = Utils.castView(view, R.id.adderss_layout, "field 'adderssLayout'", RelativeLayout.class);
    view7f08001e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircleImageView.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'sexText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'onViewClicked'");
    target.sexLayout = Utils.castView(view, R.id.sex_layout, "field 'sexLayout'", RelativeLayout.class);
    view7f080199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.ediIdentity = Utils.findRequiredViewAsType(source, R.id.edi_identity, "field 'ediIdentity'", EditText.class);
    target.ediAge = Utils.findRequiredViewAsType(source, R.id.edi_age, "field 'ediAge'", EditText.class);
    target.ediAddress = Utils.findRequiredViewAsType(source, R.id.edi_address, "field 'ediAddress'", EditText.class);
    // ediHosp and ediDoctor are bound as TextView, unlike the EditText fields around them, so the
    // layout must match that type.
    target.ediHosp = Utils.findRequiredViewAsType(source, R.id.edi_hosp, "field 'ediHosp'", TextView.class);
    target.ediDoctor = Utils.findRequiredViewAsType(source, R.id.edi_doctor, "field 'ediDoctor'", TextView.class);
    target.ediHeight = Utils.findRequiredViewAsType(source, R.id.edi_height, "field 'ediHeight'", EditText.class);
    target.ediWeight = Utils.findRequiredViewAsType(source, R.id.edi_weight, "field 'ediWeight'", EditText.class);
    target.ediDieaseText = Utils.findRequiredViewAsType(source, R.id.edi_diease_text, "field 'ediDieaseText'", TextView.class);
    // The sixth and last clickable view. Its listener is removed in unbind() through view7f080084.
    view = Utils.findRequiredView(source, R.id.edi_diease_layout, "field 'ediDieaseLayout' and method 'onViewClicked'");
    target.ediDieaseLayout = Utils.castView(view, R.id.edi_diease_layout, "field 'ediDieaseLayout'", RelativeLayout.class);
    view7f080084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ediMedicine = Utils.findRequiredViewAsType(source, R.id.edi_medicine, "field 'ediMedicine'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the activity's fields can still be
    // cleared after this binding is marked unbound.
    EditUserInfoActivity target = this.target;
    // Calling unbind() a second time throws here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightIg = null;
    target.userImageBut = null;
    target.userSubmitBut = null;
    target.adderssText = null;
    target.adderssLayout = null;
    target.userImage = null;
    target.sexText = null;
    target.sexLayout = null;
    target.editName = null;
    target.ediIdentity = null;
    target.ediAge = null;
    target.ediAddress = null;
    target.ediHosp = null;
    target.ediDoctor = null;
    target.ediHeight = null;
    target.ediWeight = null;
    target.ediDieaseText = null;
    target.ediDieaseLayout = null;
    target.ediMedicine = null;

    // Listeners are removed through this object's saved references, because the activity fields
    // were already nulled in the block above.
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
    view7f080200.setOnClickListener(null);
    view7f080200 = null;
    view7f080204.setOnClickListener(null);
    view7f080204 = null;
    view7f08001e.setOnClickListener(null);
    view7f08001e = null;
    view7f080199.setOnClickListener(null);
    view7f080199 = null;
    view7f080084.setOnClickListener(null);
    view7f080084 = null;
  }
}
