/*
 * Assigns the InfoViedoAdapter view fields from a source view and clears them in unbind. Each id
 * must resolve to a view of the declared type. unbind may run only once, because it nulls the
 * stored target and throws if that target is already null.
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

public class InfoViedoAdapter_ViewBinding implements Unbinder {
  private InfoViedoAdapter target;

  @UiThread
  public InfoViedoAdapter_ViewBinding(InfoViedoAdapter target, View source) {
    this.target = target;

    // Lookups run in field order; the first missing or mistyped view stops the constructor with an
    // error naming that field.
    target.playview = Utils.findRequiredViewAsType(source, R.id.playview, "field 'playview'", ImageView.class);
    target.infoTitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'infoTitle'", TextView.class);
    target.infoDescription = Utils.findRequiredViewAsType(source, R.id.info_description, "field 'infoDescription'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.itemLike = Utils.findRequiredViewAsType(source, R.id.item_like, "field 'itemLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoViedoAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playview = null;
    target.infoTitle = null;
    target.infoDescription = null;
    target.itemLayout = null;
    target.itemLike = null;
  }
}
