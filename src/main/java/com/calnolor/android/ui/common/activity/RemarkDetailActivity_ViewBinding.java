/*
 * Binds six views of a RemarkDetailActivity to its fields by resource id and clears them again.
 * The constructor looks up each id under the source view, and findRequiredViewAsType fails at once
 * if a view is missing or of the wrong type. unbind nulls those fields and the stored target, so
 * the views are no longer held.
 */
package com.calnolor.android.ui.common.activity;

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

public class RemarkDetailActivity_ViewBinding<T extends RemarkDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RemarkDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required; the quoted field name is only used in the error message when
        // the view is missing.
        target.mHorizontalSlipView = Utils.findRequiredViewAsType(source, R.id.slip_root_view, "field 'mHorizontalSlipView'", SlipRootView.class);
        target.mVerticalSlipView = Utils.findRequiredViewAsType(source, R.id.slip_vertical, "field 'mVerticalSlipView'", SlipRootView.class);
        target.flRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'flRootView'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.mNoNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'mNoNetworkView'", NoNetworkView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHorizontalSlipView = null;
        target.mVerticalSlipView = null;
        target.flRootView = null;
        target.recyclerView = null;
        target.flContent = null;
        target.mNoNetworkView = null;

        this.target = null;
    }
}
