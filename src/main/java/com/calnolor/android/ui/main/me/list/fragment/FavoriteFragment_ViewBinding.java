/*
 * Connects FavoriteFragment's four annotated view fields to the views in an inflated layout and
 * clears them again. The constructor looks each view up by id under the given root and assigns it
 * with the expected type; unbind nulls the same fields and can be called only once.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.calnolor.android.R;
import com.calnolor.android.view.NoNetworkView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import butterknife.internal.Utils;

public class FavoriteFragment_ViewBinding<T extends FavoriteFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FavoriteFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of another type, naming
    // the field in its message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", SwipeMenuRecyclerView.class);
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'noNetwork'", NoNetworkView.class);
    target.flNoContent = Utils.findRequiredViewAsType(source, R.id.fl_no_content, "field 'flNoContent'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.noNetwork = null;
    target.flNoContent = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
