/*
 * Resolves VideoViewHolder's five views from the row view by id, checking each view's type, and
 * writes them into the holder's fields. unbind nulls those fields and drops the target reference.
 * A second unbind throws IllegalStateException because target is already null. The constructor has
 * to run before the holder reads any of these fields.
 */
package com.calnolor.android.ui.main.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class VideoViewHolder_ViewBinding<T extends VideoViewHolder> implements Unbinder {
  protected T target;

  public VideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class; the
    // description string names the field in that error.
    target.itemIvVideoCover = Utils.findRequiredViewAsType(source, R.id.item_iv_video_cover, "field 'itemIvVideoCover'", ImageView.class);
    target.itemTvVideoDuration = Utils.findRequiredViewAsType(source, R.id.item_tv_video_duration, "field 'itemTvVideoDuration'", TextView.class);
    target.itemVideoTitle = Utils.findRequiredViewAsType(source, R.id.item_video_title, "field 'itemVideoTitle'", TextView.class);
    target.itemTvNameTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_name_title, "field 'itemTvNameTitle'", TextView.class);
    target.itemTvVideoTime = Utils.findRequiredViewAsType(source, R.id.item_tv_video_time, "field 'itemTvVideoTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the row views be released even while the holder object itself is
    // still referenced.
    target.itemIvVideoCover = null;
    target.itemTvVideoDuration = null;
    target.itemVideoTitle = null;
    target.itemTvNameTitle = null;
    target.itemTvVideoTime = null;

    this.target = null;
  }
}
