/*
 * ButterKnife binder that fills the dialog's title, list and cancel fields from the inflated view.
 * It routes clicks on the cancel view to cancelClick through a DebouncingOnClickListener. unbind
 * clears those fields and removes the click listener. It can run only once; a second call throws
 * IllegalStateException.
 */
package com.calnolor.android.ui.main.home.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.LongestRecyclerView;

public class ActionSheetDialog_ViewBinding<T extends ActionSheetDialog> implements Unbinder {
    protected T target;

    private View cancelView;

    @UiThread
    public ActionSheetDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", LongestRecyclerView.class);
        // tv_cancel is looked up once and serves both the field and the click handler. The view is
        // kept in cancelView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancelClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a binder that has already been unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.recyclerview = null;
        target.tvCancel = null;

        // The listener is removed from the view itself, so later clicks no longer reach the
        // cleared target.
        cancelView.setOnClickListener(null);
        cancelView = null;

        this.target = null;
    }
}
