/*
 * Connects a VideoDetailsActivity to its layout: the constructor looks up nine views by id and
 * stores each one in a field of the activity. Three of those views get a click listener that hands
 * the clicked view to the activity's single onViewClicked(View) handler: the close icon, the
 * right-hand image and the like item. They are also kept here so unbind can detach their
 * listeners; unbind clears the activity fields and may run only once.
 */
package com.belsaren.patient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.belsaren.patient.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  /**
   * Each clicked view is held here only so unbind can remove its listener after the activity's own
   * field has been set to null.
   */
  private View view7f080055;

  private View view7f080175;

  private View view7f0800dc;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // The window's decor view is the search root, so any view in the activity's window can be
    // found, but the content view must already be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description string, when no view
    // with the id exists under source; castView fails the same way if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    view7f080055 = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run its queue again, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_ig, "field 'rightIg' and method 'onViewClicked'");
    target.rightIg = Utils.castView(view, R.id.right_ig, "field 'rightIg'", ImageView.class);
    view7f080175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.videoContext = Utils.findRequiredViewAsType(source, R.id.video_context, "field 'videoContext'", TextView.class);
    target.weview = Utils.findRequiredViewAsType(source, R.id.weview, "field 'weview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.item_like, "field 'itemLike' and method 'onViewClicked'");
    target.itemLike = Utils.castView(view, R.id.item_like, "field 'itemLike'", TextView.class);
    view7f0800dc = view;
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
    VideoDetailsActivity target = this.target;
    // A second unbind throws here instead of reaching the listener removal on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightIg = null;
    target.jzVideo = null;
    target.videoTitle = null;
    target.videoContext = null;
    target.weview = null;
    target.itemLike = null;

    // Listeners are removed through the views captured at bind time, since the activity fields
    // above no longer reference them.
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
    view7f080175.setOnClickListener(null);
    view7f080175 = null;
    view7f0800dc.setOnClickListener(null);
    view7f0800dc = null;
  }
}
