/*
 * Binds a HomeDetailFragment's swipe refresh layout, RecyclerView and NoNetworkView from the
 * fragment's view, and clears them on unbind. The ids refresh_layout and recyclerview are also
 * used by TodayViewHolder_ViewBinding, but here refresh_layout must be a SwipeRefreshLayout.
 */
package com.calnolor.android.ui.main.home.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.NoNetworkView;

public class HomeDetailFragment_ViewBinding<T extends HomeDetailFragment> implements Unbinder {
  protected T target;

  public HomeDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails with an exception if the view under refresh_layout is not a
    // SwipeRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'mNoNetworkView'", NoNetworkView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoNetworkView = null;

    this.target = null;
  }
}
