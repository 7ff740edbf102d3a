/*
 * Connects the four annotated TextView fields of SpeakerVideoMessageViewHolder to views in its
 * item layout and clears them on unbind. The holder's ButterKnife.bind call creates it.
 */
package com.calnolor.android.ui.main.video.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class SpeakerVideoMessageViewHolder_ViewBinding<T extends SpeakerVideoMessageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpeakerVideoMessageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description when the id is absent or the view is
    // not a TextView.
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvFirstContent = Utils.findRequiredViewAsType(source, R.id.tv_first_content, "field 'tvFirstContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tvUnreadNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is nulled once the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFrom = null;
    target.tvFirstContent = null;
    target.tvTime = null;
    target.tvUnreadNum = null;

    this.target = null;
  }
}
