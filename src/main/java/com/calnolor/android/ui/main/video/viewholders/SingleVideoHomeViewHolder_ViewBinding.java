/*
 * Connects the three annotated view fields of SingleVideoHomeViewHolder to its item layout by id
 * and type, and clears them on unbind. The holder's ButterKnife.bind call creates it.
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

public class SingleVideoHomeViewHolder_ViewBinding<T extends SingleVideoHomeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SingleVideoHomeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with the quoted field description, before
    // any bind runs.
    target.ivSingleVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_single_video_cover, "field 'ivSingleVideoCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthorAndHospital = Utils.findRequiredViewAsType(source, R.id.tv_author_and_hospital, "field 'tvAuthorAndHospital'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound marker: once it is nulled, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSingleVideoCover = null;
    target.tvTitle = null;
    target.tvAuthorAndHospital = null;

    this.target = null;
  }
}
