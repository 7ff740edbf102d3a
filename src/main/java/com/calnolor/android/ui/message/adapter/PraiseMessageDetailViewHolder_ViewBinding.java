/*
 * Connects a PraiseMessageDetailViewHolder's seven view fields to ids in the row and clears them
 * on unbind. The constructor fills every field. unbind nulls them and then the target, so a
 * binding can be cleared once only.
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

public class PraiseMessageDetailViewHolder_ViewBinding<T extends PraiseMessageDetailViewHolder> implements Unbinder {
  /**
   * Bound holder; null after unbind, and the guard in unbind tests for this.
   */
  protected T target;

  @UiThread
  public PraiseMessageDetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Typed lookups throw IllegalStateException when the id is missing or the view has another
    // class, naming the quoted field.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    // The dividers need only exist, so the untyped lookup is used.
    target.shortDivider = Utils.findRequiredView(source, R.id.short_divider, "field 'shortDivider'");
    target.longDivider = Utils.findRequiredView(source, R.id.long_divider, "field 'longDivider'");
    // The unread count field is bound to tv_unread_num and must be a TextView.
    target.msgView = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'msgView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind runs a second time, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeader = null;
    target.tvDoctorName = null;
    target.tvMessageTime = null;
    target.tvMessageContent = null;
    target.shortDivider = null;
    target.longDivider = null;
    target.msgView = null;

    // Cleared after all seven fields; this null is what marks the binding as used up.
    this.target = null;
  }
}
