/*
 * Binds the six views of ToMeRemarkViewHolder by id from the source view into its fields, and
 * unbind sets them all back to null and drops the target. Utils.findRequiredViewAsType fails if a
 * view with that id is missing or has a different type, so the layout must contain all six.
 */
package com.calnolor.android.ui.main.me.list.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class ToMeRemarkViewHolder_ViewBinding<T extends ToMeRemarkViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ToMeRemarkViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivToMeAvatar = Utils.findRequiredViewAsType(source, R.id.iv_to_me_avatar, "field 'ivToMeAvatar'", ImageView.class);
    target.tvToMeName = Utils.findRequiredViewAsType(source, R.id.tv_to_me_name, "field 'tvToMeName'", TextView.class);
    target.tvToMeTitle = Utils.findRequiredViewAsType(source, R.id.tv_to_me_title, "field 'tvToMeTitle'", TextView.class);
    target.tvToMeTime = Utils.findRequiredViewAsType(source, R.id.tv_to_me_time, "field 'tvToMeTime'", TextView.class);
    target.tvToMeContent = Utils.findRequiredViewAsType(source, R.id.tv_to_me_content, "field 'tvToMeContent'", TextView.class);
    target.tvToMeReply = Utils.findRequiredViewAsType(source, R.id.tv_to_me_reply, "field 'tvToMeReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is one-shot: target is set to null at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivToMeAvatar = null;
    target.tvToMeName = null;
    target.tvToMeTitle = null;
    target.tvToMeTime = null;
    target.tvToMeContent = null;
    target.tvToMeReply = null;

    this.target = null;
  }
}
