/*
 * Binds the three text fields of TaskDeatilsActivity to views found by id in the source view,
 * failing when a view is missing or of the wrong type, and clears the fields again on unbind.
 */
package com.calnolor.android.ui.main.me.coins;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class TaskDeatilsActivity_ViewBinding<T extends TaskDeatilsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaskDeatilsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCoinDesc = Utils.findRequiredViewAsType(source, R.id.tv_coin_desc, "field 'tvCoinDesc'", TextView.class);
    target.tvTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'tvTaskDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvCoinDesc = null;
    target.tvTaskDesc = null;

    this.target = null;
  }
}
