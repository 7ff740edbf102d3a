/*
 * Copies the row's tv_recycler_device_part view into DevicePartRecyclerAdapter.ViewHolder on
 * construction and clears it on unbind, which may run only once.
 */
package com.calnolor.android.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class DevicePartRecyclerAdapter$ViewHolder_ViewBinding<T extends DevicePartRecyclerAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DevicePartRecyclerAdapter$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.tvRecyclerDevicePart = Utils.findRequiredViewAsType(view, R.id.tv_recycler_device_part, "field 'tvRecyclerDevicePart'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvRecyclerDevicePart = null;

        this.target = null;
    }
}
