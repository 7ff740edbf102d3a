/*
 * Connects the seven annotated fields of SignUpVideoMessageViewHolder to views in its item layout
 * and clears them again on unbind. The holder's ButterKnife.bind call creates it, with the holder
 * as target.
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

public class SignUpVideoMessageViewHolder_ViewBinding<T extends SignUpVideoMessageViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws, with the quoted field description in its message, when the id is missing
   * from the layout or the view is not the stated type. The first failure stops the lookups that
   * follow.
   */
  @UiThread
  public SignUpVideoMessageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFirstContent = Utils.findRequiredViewAsType(source, R.id.tv_first_content, "field 'tvFirstContent'", TextView.class);
    target.tvSecondContent = Utils.findRequiredViewAsType(source, R.id.tv_second_content, "field 'tvSecondContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFrom = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvFirstContent = null;
    target.tvSecondContent = null;
    target.tvTime = null;
    target.tvVoiceDuration = null;

    this.target = null;
  }
}
