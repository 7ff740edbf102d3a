/*
 * Looks up tv_device as a TextView and ll_container as a FrameLayout and stores them in the
 * SelectedItemViewHolder. A missing view or wrong type stops construction with an error naming the
 * field. unbind clears both fields and then target, so calling it twice throws
 * IllegalStateException.
 */
package com.calnolor.android.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class SelectedItemViewHolder_ViewBinding<T extends SelectedItemViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public SelectedItemViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.tvDevice = Utils.findRequiredViewAsType(view, R.id.tv_device, "field 'tvDevice'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(view, R.id.ll_container, "field 'llContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDevice = null;
        target.llContainer = null;

        this.target = null;
    }
}
