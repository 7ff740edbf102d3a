/*
 * Assigns VideoStatusViewHolder's three label fields from the source view and clears them on
 * unbind. tvStatusUpdate is optional and may end up null. The other two are required, and their
 * lookup throws an exception naming the field when the view is missing.
 */
package com.calnolor.android.ui.main.video.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class VideoStatusViewHolder_ViewBinding<T extends VideoStatusViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public VideoStatusViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvStatusUpdate = Utils.findOptionalViewAsType(
        source,
        R.id.tv_status_update,
        "field 'tvStatusUpdate'",
        android.widget.TextView.class);
    target.tvStatusAnswering = Utils.findRequiredViewAsType(
        source,
        R.id.tv_status_answering,
        "field 'tvStatusAnswering'",
        android.widget.TextView.class);
    target.tvVideoForeshow = Utils.findRequiredViewAsType(
        source,
        R.id.tv_video_foreshow,
        "field 'tvVideoForeshow'",
        android.widget.TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStatusUpdate = null;
    target.tvStatusAnswering = null;
    target.tvVideoForeshow = null;

    // Clearing target marks the binding as used up.
    this.target = null;
  }
}
