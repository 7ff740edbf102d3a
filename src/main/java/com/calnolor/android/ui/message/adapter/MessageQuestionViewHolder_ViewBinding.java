/*
 * Connects a MessageQuestionViewHolder's five view fields to ids in the row and clears them on
 * unbind. The constructor fills every field. unbind nulls them and the target, so it can succeed
 * only once.
 */
package com.calnolor.android.ui.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class MessageQuestionViewHolder_ViewBinding<T extends MessageQuestionViewHolder> implements Unbinder {
  /**
   * Bound holder; null after unbind.
   */
  protected T target;

  @UiThread
  public MessageQuestionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Typed lookups throw IllegalStateException on a missing id or a wrong view type, naming the
    // quoted field.
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // findRequiredView returns a plain View, so the dividers need no type check, only presence.
    target.longDivider = Utils.findRequiredView(source, R.id.long_divider, "field 'longDivider'");
    target.shortDivider = Utils.findRequiredView(source, R.id.short_divider, "field 'shortDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMessageTitle = null;
    target.tvMessageTime = null;
    target.tvDescription = null;
    target.longDivider = null;
    target.shortDivider = null;

    // Cleared after the fields; this is the marker the guard checks.
    this.target = null;
  }
}
