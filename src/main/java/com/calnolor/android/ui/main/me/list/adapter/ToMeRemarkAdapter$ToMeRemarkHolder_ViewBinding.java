/*
 * Fills a ToMeRemarkHolder's avatar image and its name, title, time, content and reply text fields
 * from views found by id under the item view. The constructor fails at the first missing view or
 * wrong view type. unbind nulls every bound field so the holder no longer refers to the views.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class ToMeRemarkAdapter$ToMeRemarkHolder_ViewBinding<T extends ToMeRemarkAdapter.ToMeRemarkHolder> implements Unbinder {
  protected T target;

  public ToMeRemarkAdapter$ToMeRemarkHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.ivToMeAvatar = Utils.findRequiredViewAsType(view, R.id.iv_to_me_avatar, "field 'ivToMeAvatar'", ImageView.class);
    target.tvToMeName = Utils.findRequiredViewAsType(view, R.id.tv_to_me_name, "field 'tvToMeName'", TextView.class);
    target.tvToMeTitle = Utils.findRequiredViewAsType(view, R.id.tv_to_me_title, "field 'tvToMeTitle'", TextView.class);
    target.tvToMeTime = Utils.findRequiredViewAsType(view, R.id.tv_to_me_time, "field 'tvToMeTime'", TextView.class);
    target.tvToMeContent = Utils.findRequiredViewAsType(view, R.id.tv_to_me_content, "field 'tvToMeContent'", TextView.class);
    target.tvToMeReply = Utils.findRequiredViewAsType(view, R.id.tv_to_me_reply, "field 'tvToMeReply'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of unbind, calling it a second time throws here instead
    // of clearing the fields again.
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
