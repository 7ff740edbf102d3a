/*
 * Finds the tv_answer TextView in the source view and assigns it to
 * WaitAnsweringViewHolder.tvAnswer. unbind sets it and the target to null, and a second unbind
 * throws IllegalStateException.
 */
package com.calnolor.android.ui.main.me.list.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class WaitAnsweringViewHolder_ViewBinding<T extends WaitAnsweringViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WaitAnsweringViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks a TextView with this id.
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAnswer = null;

    this.target = null;
  }
}
