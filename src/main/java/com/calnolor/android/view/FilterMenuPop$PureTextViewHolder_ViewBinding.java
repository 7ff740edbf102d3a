/*
 * Wires a PureTextViewHolder's tvMenu and divider fields to the views with ids tv_menu and divider
 * under the given root; unbind sets them back to null.
 */
package com.calnolor.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class FilterMenuPop$PureTextViewHolder_ViewBinding<T extends FilterMenuPop.PureTextViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FilterMenuPop$PureTextViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMenu = null;
    target.divider = null;

    this.target = null;
  }
}
