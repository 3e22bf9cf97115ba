/*
 * Fills the view fields of a HomeViedoAdapter from a source view and clears them again on unbind.
 * The constructor looks up each view id inside source and assigns it to the matching field. unbind
 * nulls those same fields and drops the stored target, so a second unbind throws.
 */
package com.belsaren.patient.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsaren.patient.R;

public class HomeViedoAdapter_ViewBinding implements Unbinder {
  private HomeViedoAdapter target;

  @UiThread
  public HomeViedoAdapter_ViewBinding(HomeViedoAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent under source or the view has another type;
    // the quoted field name goes into that error.
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.videoHospital = Utils.findRequiredViewAsType(source, R.id.video_hospital, "field 'videoHospital'", TextView.class);
    target.videoDoctor = Utils.findRequiredViewAsType(source, R.id.video_doctor, "field 'videoDoctor'", TextView.class);
    target.videoDescription = Utils.findRequiredViewAsType(source, R.id.video_description, "field 'videoDescription'", TextView.class);
    target.playview = Utils.findRequiredViewAsType(source, R.id.playview, "field 'playview'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.itemLike = Utils.findRequiredViewAsType(source, R.id.item_like, "field 'itemLike'", TextView.class);
    // itemTopView is declared as a plain View, so the lookup asks for no type.
    target.itemTopView = Utils.findRequiredView(source, R.id.list_top_view, "field 'itemTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeViedoAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoTitle = null;
    target.videoHospital = null;
    target.videoDoctor = null;
    target.videoDescription = null;
    target.playview = null;
    target.itemLayout = null;
    target.itemLike = null;
    target.itemTopView = null;
  }
}
