/*
 * Assigns TwoItemFilterPop's two text fields from the popup's inflated content and clears them in
 * unbind.
 */
package com.calnolor.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class TwoItemFilterPop_ViewBinding<T extends TwoItemFilterPop> implements Unbinder {
  protected T target;

  @UiThread
  public TwoItemFilterPop_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks that each view is a TextView.
    target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mFirstTextView'", TextView.class);
    target.mSecondTextView = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mSecondTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFirstTextView = null;
    target.mSecondTextView = null;

    this.target = null;
  }
}
