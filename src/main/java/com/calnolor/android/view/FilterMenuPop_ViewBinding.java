/*
 * Sets FilterMenuPop's recyclerView from the view with id recyclerview under the given root.
 * unbind clears that field and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.calnolor.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class FilterMenuPop_ViewBinding<T extends FilterMenuPop> implements Unbinder {
  protected T target;

  @UiThread
  public FilterMenuPop_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when no view has that id or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
