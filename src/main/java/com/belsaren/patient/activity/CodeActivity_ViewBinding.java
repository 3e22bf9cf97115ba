/*
 * Binds CodeActivity's six view fields by id and attaches debounced click listeners to the close
 * and save-photo buttons. Both listeners call onViewClicked with the clicked view so the activity
 * can branch on its id. unbind clears the fields and listeners once and throws on a second call.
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

/**
 * 版本界面
 */
public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  private View closeIvView;

  /**
   * The save-photo button has no field in the activity, so this reference is the only handle for
   * detaching its listener.
   */
  private View btnSavePhotoView;

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target) {
    // With no root given, the decor view is searched, covering the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onViewClicked can tell the two buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", TextView.class);
    target.rightIg = Utils.findRequiredViewAsType(source, R.id.right_ig, "field 'rightIg'", ImageView.class);
    target.codeImage = Utils.findRequiredViewAsType(source, R.id.code_image, "field 'codeImage'", ImageView.class);
    target.codeValue = Utils.findRequiredViewAsType(source, R.id.code_value, "field 'codeValue'", TextView.class);
    // Looked up without a cast because only its click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.btn_save_photo, "method 'onViewClicked'");
    btnSavePhotoView = view;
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
    CodeActivity target = this.target;
    // A second unbind throws here, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightIg = null;
    target.codeImage = null;
    target.codeValue = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
    // Removing the listeners drops the closures that hold the activity.
    btnSavePhotoView.setOnClickListener(null);
    btnSavePhotoView = null;
  }
}
