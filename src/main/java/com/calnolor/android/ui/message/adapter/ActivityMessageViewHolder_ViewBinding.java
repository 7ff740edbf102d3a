/*
 * Connects an ActivityMessageViewHolder's five view fields to views looked up by id in the row,
 * and clears them again. The constructor fills the fields in one pass. unbind nulls each field and
 * then drops the target, so a binding can be cleared only once.
 */
package com.calnolor.android.ui.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class ActivityMessageViewHolder_ViewBinding<T extends ActivityMessageViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind, which is the flag the guard
   * below checks.
   */
  protected T target;

  @UiThread
  public ActivityMessageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type, and the quoted field name appears in the error.
    target.ivActivityImg = Utils.findRequiredViewAsType(source, R.id.iv_activity_img, "field 'ivActivityImg'", ImageView.class);
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'tvActivityContent'", TextView.class);
    target.tvSeeDetail = Utils.findRequiredViewAsType(source, R.id.tv_see_detail, "field 'tvSeeDetail'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivActivityImg = null;
    target.tvActivityTitle = null;
    target.tvActivityContent = null;
    target.tvSeeDetail = null;
    target.tvMessageTime = null;

    // Cleared last, after the fields, so the guard only trips once every view reference has been
    // released.
    this.target = null;
  }
}
