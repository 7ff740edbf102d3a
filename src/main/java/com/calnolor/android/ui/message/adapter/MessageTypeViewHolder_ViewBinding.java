/*
 * Connects a MessageTypeViewHolder's six view fields to ids in the row and clears them on unbind.
 * The constructor fills them in one pass. unbind nulls each field and the target, so a second
 * unbind throws.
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

public class MessageTypeViewHolder_ViewBinding<T extends MessageTypeViewHolder> implements Unbinder {
  /**
   * Bound holder; null once unbind has run, which the guard in unbind tests.
   */
  protected T target;

  @UiThread
  public MessageTypeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Typed lookups throw IllegalStateException if the id is missing or the view is of another
    // class, with the quoted field name in the message.
    target.unReadNumText = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'unReadNumText'", TextView.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.iv_type_icon, "field 'typeIcon'", ImageView.class);
    target.messageTimeText = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'messageTimeText'", TextView.class);
    target.messageTypeNameText = Utils.findRequiredViewAsType(source, R.id.tv_message_type_name, "field 'messageTypeNameText'", TextView.class);
    // findRequiredView checks only that the id exists, since the dividers are held as plain Views.
    target.longDivider = Utils.findRequiredView(source, R.id.long_divider, "field 'longDivider'");
    target.shortDivider = Utils.findRequiredView(source, R.id.short_divider, "field 'shortDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is null only after a prior unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.unReadNumText = null;
    target.typeIcon = null;
    target.messageTimeText = null;
    target.messageTypeNameText = null;
    target.longDivider = null;
    target.shortDivider = null;

    // Cleared last, so the guard trips only after all six fields have been released.
    this.target = null;
  }
}
