/*
 * Binds PartsHolder's itemGvVideoFilter field to the TextView with id item_gv_video_filter inside
 * the given item view. ButterKnife's findRequiredViewAsType throws if that view is missing or is
 * not a TextView. unbind nulls the field and throws if it is called a second time.
 */
package com.calnolor.android.ui.main.video.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class VideoFilterPopup$PartsHolder_ViewBinding<T extends VideoFilterPopup.PartsHolder> implements Unbinder {
  protected T target;

  public VideoFilterPopup$PartsHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemGvVideoFilter = Utils.findRequiredViewAsType(source, R.id.item_gv_video_filter, "field 'itemGvVideoFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemGvVideoFilter = null;
  }
}
