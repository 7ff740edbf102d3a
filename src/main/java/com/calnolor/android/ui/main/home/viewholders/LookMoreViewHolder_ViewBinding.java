/*
 * Assigns the look-more holder's single text field from the source view, throwing if the id is
 * missing or the view is not a TextView, and nulls that field on unbind. unbind works once; a
 * second call finds target null and throws IllegalStateException.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class LookMoreViewHolder_ViewBinding<T extends LookMoreViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LookMoreViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLookMore = Utils.findRequiredViewAsType(source, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLookMore = null;

    this.target = null;
  }
}
