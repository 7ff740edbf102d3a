/*
 * Looks up the two required text views in the given root view and stores them in the popup's
 * fields. unbind clears both fields and drops the target, and it runs only once.
 */
package com.calnolor.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class VideoChatFilterPop_ViewBinding<T extends VideoChatFilterPop> implements Unbinder {
  protected T target;

  @UiThread
  public VideoChatFilterPop_ViewBinding(T target, View source) {
    this.target = target;

    // This fails if either id is missing from the inflated layout, and the quoted field name
    // appears in the error.
    target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mFirstTextView'", TextView.class);
    target.mSecondTextView = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mSecondTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFirstTextView = null;
    target.mSecondTextView = null;

    this.target = null;
  }
}
