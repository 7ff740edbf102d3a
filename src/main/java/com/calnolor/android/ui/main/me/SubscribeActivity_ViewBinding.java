/*
 * Butter Knife binding for SubscribeActivity. The constructor fills the five @BindView fields from
 * the source view, failing if an id is missing or the view has another type. unbind nulls the
 * fields once and throws if called a second time.
 */
package com.calnolor.android.ui.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.NoNetworkView;

import ldk.util.slipview.SlipRootView;

public class SubscribeActivity_ViewBinding<T extends SubscribeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubscribeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks the found view against the declared class, so a layout that swaps one
    // view kind for another fails here instead of at first use.
    target.flRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'flRootView'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.verticalSlipView = Utils.findRequiredViewAsType(source, R.id.slip_vertical, "field 'verticalSlipView'", SlipRootView.class);
    target.horizontalSlipView = Utils.findRequiredViewAsType(source, R.id.slip_root_view, "field 'horizontalSlipView'", SlipRootView.class);
    target.mNoNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'mNoNetworkView'", NoNetworkView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flRootView = null;
    target.recyclerView = null;
    target.verticalSlipView = null;
    target.horizontalSlipView = null;
    target.mNoNetworkView = null;

    this.target = null;
  }
}
