/*
 * Looks up the two TextViews of FromMeRemarkViewHolder by id in the source view and assigns them
 * to its fields. unbind clears them and the target, so each instance can be unbound once.
 */
package com.calnolor.android.ui.main.me.list.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class FromMeRemarkViewHolder_ViewBinding<T extends FromMeRemarkViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FromMeRemarkViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFromMeContent = Utils.findRequiredViewAsType(source, R.id.tv_from_me_content, "field 'tvFromMeContent'", TextView.class);
    target.tvFromMeTime = Utils.findRequiredViewAsType(source, R.id.tv_from_me_time, "field 'tvFromMeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches here with target already null and fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFromMeContent = null;
    target.tvFromMeTime = null;

    this.target = null;
  }
}
