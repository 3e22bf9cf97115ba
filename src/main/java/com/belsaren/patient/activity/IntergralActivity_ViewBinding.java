/*
 * Finds IntergralActivity's close view, title, point total and paged list under a root view,
 * stores them in the activity's fields, and sends close clicks to onViewClicked(). unbind()
 * reverses this. Each lookup is required, so a missing view, or one of another type, makes binding
 * throw. The close view is also kept here, so its listener can be removed once the activity's
 * field is null.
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
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class IntergralActivity_ViewBinding implements Unbinder {
  private IntergralActivity target;

  private View view7f080055;

  @UiThread
  public IntergralActivity_ViewBinding(IntergralActivity target) {
    // Starts the search from the window's decor view, so all of the activity's content is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntergralActivity_ViewBinding(final IntergralActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.intergralValue = Utils.findRequiredViewAsType(source, R.id.intergral_value, "field 'intergralValue'", TextView.class);
    // The cast requires the layout to hold a PullLoadMoreRecyclerView at this id. The activity's
    // initView() then configures it.
    target.intergralRecyclerview = Utils.findRequiredViewAsType(source, R.id.intergral_recyclerview, "field 'intergralRecyclerview'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntergralActivity target = this.target;
    // Calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.titleTv = null;
    target.intergralValue = null;
    target.intergralRecyclerview = null;

    // Removed through the saved reference, because target.closeIv was nulled above.
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
  }
}
