/*
 * Connects the six annotated fields of SeriesVideoViewHolder to views in its item layout. The
 * constructor looks each view up by id and type and assigns it to the target. unbind clears every
 * field and the target reference. The holder's ButterKnife.bind call is what creates this object.
 */
package com.calnolor.android.ui.main.video.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class SeriesVideoViewHolder_ViewBinding<T extends SeriesVideoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SeriesVideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field description in its message, when the id
    // is missing or the view has another type. A layout change that breaks a field therefore fails
    // as soon as the holder is built.
    target.ivSeriesVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_series_video_cover, "field 'ivSeriesVideoCover'", ImageView.class);
    target.tvAuthorAndHospital = Utils.findRequiredViewAsType(source, R.id.tv_author_and_hospital, "field 'tvAuthorAndHospital'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.ivOffShelve = Utils.findRequiredViewAsType(source, R.id.iv_off_shelve, "field 'ivOffShelve'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound marker: after the first unbind it is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSeriesVideoCover = null;
    target.tvAuthorAndHospital = null;
    target.tvDescription = null;
    target.tvTitle = null;
    target.divider = null;
    target.ivOffShelve = null;

    this.target = null;
  }
}
