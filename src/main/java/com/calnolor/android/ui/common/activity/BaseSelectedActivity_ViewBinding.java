/*
 * Binds BaseSelectedActivity's five view fields from a source view and attaches the title-right
 * click handler; unbind reverses all of it. The constructor keeps the clickable view in its own
 * field so its listener can be removed later. unbind clears the fields, the listener and the
 * target, so a second call fails.
 */
package com.calnolor.android.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.NoNetworkView;

public class BaseSelectedActivity_ViewBinding<T extends BaseSelectedActivity> implements Unbinder {
  protected T target;

  private View titleRightView;

  @UiThread
  public BaseSelectedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click listener, so the error description names
    // both.
    View titleRightView = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onRightClick'");
    target.tvTitleRight = Utils.castView(titleRightView, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // Kept so that unbind can detach the listener after the target's field has been cleared.
    this.titleRightView = titleRightView;
    // Clicks pass through a debouncing listener before reaching the target's onRightClick.
    titleRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'mNoNetworkView'", NoNetworkView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.mNoNetworkView = null;

    // Removing the listener drops the anonymous class's reference to the target.
    titleRightView.setOnClickListener(null);
    titleRightView = null;

    this.target = null;
  }
}
