/*
 * Binds four views of a WebActivity to its fields by resource id and clears them again. The
 * constructor fails at once if any id is missing under the source view or has the wrong type.
 * unbind nulls the four fields and the stored target, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.calnolor.android.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.NoNetworkView;

import ldk.util.slipview.SlipRootView;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WebActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required; the quoted field name only shows up in the error message when
        // the view is absent.
        target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tvWebTitle'", TextView.class);
        target.wbAbout = Utils.findRequiredViewAsType(source, R.id.wb_about, "field 'wbAbout'", WebView.class);
        target.slipRootView = Utils.findRequiredViewAsType(source, R.id.slip_root_view, "field 'slipRootView'", SlipRootView.class);
        target.mNoNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'mNoNetworkView'", NoNetworkView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvWebTitle = null;
        target.wbAbout = null;
        target.slipRootView = null;
        target.mNoNetworkView = null;

        this.target = null;
    }
}
