/*
 * Assigns the video holder's three view fields from the source view, checking each by id and type,
 * and flVideo must be the RadioFrameLayout class. unbind nulls all three and clears target, so it
 * works only once and a second call throws IllegalStateException.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

import app.util.radioview.RadioFrameLayout;

public class VideoViewHolder_ViewBinding<T extends VideoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", RadioFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVideoCover = null;
    target.ivVideoPlay = null;
    target.flVideo = null;

    this.target = null;
  }
}
