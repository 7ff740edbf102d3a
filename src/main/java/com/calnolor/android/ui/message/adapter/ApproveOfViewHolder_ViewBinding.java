/*
 * Connects an ApproveOfViewHolder's five view fields to the matching ids in the row and clears
 * them on unbind. The constructor fills every field. unbind nulls them and then the target, so a
 * second unbind throws.
 */
package com.calnolor.android.ui.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class ApproveOfViewHolder_ViewBinding<T extends ApproveOfViewHolder> implements Unbinder {
  /**
   * Bound holder; null after unbind, which the guard in unbind relies on.
   */
  protected T target;

  @UiThread
  public ApproveOfViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view is of another
    // type, naming the quoted field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvRemarkContent = Utils.findRequiredViewAsType(source, R.id.tv_remark_content, "field 'tvRemarkContent'", TextView.class);
    // The audio container is looked up as a LinearLayout, so the layout must use that type for
    // this id.
    target.llMusicBar = Utils.findRequiredViewAsType(source, R.id.ll_music_bar, "field 'llMusicBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvNameType = null;
    target.tvContent = null;
    target.tvRemarkContent = null;
    target.llMusicBar = null;

    // Released after the fields so the cleared state matches the nulled views.
    this.target = null;
  }
}
