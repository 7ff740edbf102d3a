/*
 * Fills the title holder's three TextView fields from the source view by id, and each lookup fails
 * if the view is missing or is not a TextView. unbind nulls those fields and the stored target, so
 * a second unbind throws IllegalStateException.
 */
package com.calnolor.android.ui.main.me.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class SubscribeTitleViewHolder_ViewBinding<T extends SubscribeTitleViewHolder> implements Unbinder {
  protected T target;
  @UiThread
  public SubscribeTitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvNoSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_no_subscribe, "field 'tvNoSubscribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.tvEdit = null;
    target.tvNoSubscribe = null;

    this.target = null;
  }
}
