/*
 * Binds the seven view fields of a RelatedVideoHolder to views in an inflated row, and clears them
 * again. The constructor looks up each view by id in the source view and casts it to the field's
 * type, using Butter Knife's required lookup, which fails if a view is missing. unbind nulls every
 * field and then the stored target. Construction must come first, and unbind may run only once.
 */
package com.calnolor.android.ui.main.video.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class ListVideoAdapter$RelatedVideoHolder_ViewBinding<T extends ListVideoAdapter.RelatedVideoHolder> implements Unbinder {
  /**
   * Holds the holder until unbind; null here means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public ListVideoAdapter$RelatedVideoHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description only appears in the error raised when the id is missing from
    // the layout.
    target.ivRelatedCover = Utils.findRequiredViewAsType(source, R.id.iv_related_cover, "field 'ivRelatedCover'", ImageView.class);
    target.tvVideoBrand = Utils.findRequiredViewAsType(source, R.id.tv_video_brand, "field 'tvVideoBrand'", TextView.class);
    target.tvRelatedTitle = Utils.findRequiredViewAsType(source, R.id.tv_related_title, "field 'tvRelatedTitle'", TextView.class);
    target.tvRelatedName = Utils.findRequiredViewAsType(source, R.id.tv_related_name, "field 'tvRelatedName'", TextView.class);
    target.tvRelatedHospital = Utils.findRequiredViewAsType(source, R.id.tv_related_hospital, "field 'tvRelatedHospital'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.itemTvVideoDuration = Utils.findRequiredViewAsType(source, R.id.item_tv_video_duration, "field 'itemTvVideoDuration'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRelatedCover = null;
    target.tvVideoBrand = null;
    target.tvRelatedTitle = null;
    target.tvRelatedName = null;
    target.tvRelatedHospital = null;
    target.fl = null;
    target.itemTvVideoDuration = null;

    // Clearing the reference last is what arms the already-cleared check above.
    this.target = null;
  }
}
