/*
 * Binds the activity's elvPosition field to the R.id.elv_position view and clears it on unbind.
 * The target reference is nulled last, so a second unbind throws IllegalStateException.
 */
package com.calnolor.android.ui.auth.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class ChoosePositionActivity_ViewBinding<T extends ChoosePositionActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChoosePositionActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the view is missing or is not an ExpandableListView; the message names the
        // field.
        target.elvPosition = Utils.findRequiredViewAsType(source, R.id.elv_position, "field 'elvPosition'", ExpandableListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.elvPosition = null;

        this.target = null;
    }
}
