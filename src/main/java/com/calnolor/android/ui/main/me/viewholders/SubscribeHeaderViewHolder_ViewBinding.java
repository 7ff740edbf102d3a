/*
 * Looks up the iv_close ImageView in the source view and stores it in the holder's ivClose,
 * failing if the id is missing or the view has another type. unbind nulls the field and throws
 * IllegalStateException if called again.
 */
package com.calnolor.android.ui.main.me.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class SubscribeHeaderViewHolder_ViewBinding<T extends SubscribeHeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubscribeHeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;

    this.target = null;
  }
}
