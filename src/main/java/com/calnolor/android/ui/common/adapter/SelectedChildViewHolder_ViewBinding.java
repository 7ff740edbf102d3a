/*
 * Assigns SelectedChildViewHolder.myGridView from my_grid_view on construction and clears it on
 * unbind. Construction fails if the view is absent or not a MyGridView. A second unbind throws
 * because target is already null.
 */
package com.calnolor.android.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.MyGridView;

public class SelectedChildViewHolder_ViewBinding<T extends SelectedChildViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public SelectedChildViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.myGridView = Utils.findRequiredViewAsType(view, R.id.my_grid_view, "field 'myGridView'", MyGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myGridView = null;

        this.target = null;
    }
}
