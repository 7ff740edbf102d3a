/*
 * Connects the four annotated view fields of SingleVideoViewHolder to its item layout and clears
 * them on unbind. The holder's ButterKnife.bind call creates it, with the holder as target.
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

public class SingleVideoViewHolder_ViewBinding<T extends SingleVideoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SingleVideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups run in this order. The first missing or mistyped view throws with its quoted
    // field description, leaving the later fields unset.
    target.ivSingleVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_single_video_cover, "field 'ivSingleVideoCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthorAndHospital = Utils.findRequiredViewAsType(source, R.id.tv_author_and_hospital, "field 'tvAuthorAndHospital'", TextView.class);
    target.ivOffShelve = Utils.findRequiredViewAsType(source, R.id.iv_off_shelve, "field 'ivOffShelve'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if already unbound, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSingleVideoCover = null;
    target.tvTitle = null;
    target.tvAuthorAndHospital = null;
    target.ivOffShelve = null;

    this.target = null;
  }
}
