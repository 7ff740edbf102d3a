/*
 * Wires the three text views of a PostRemarkViewHolder and routes clicks on the filter view to
 * onFilterTypeClick. Unbinding clears the fields and removes that click listener; a second unbind
 * throws.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class PostRemarkViewHolder_ViewBinding<T extends PostRemarkViewHolder> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener after the target's own field has been cleared.
     */
    private View tvFilterTypeView;

    @UiThread
    public PostRemarkViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        // Looked up once as a plain View so the same instance serves both the field and the click
        // binding.
        View tvFilterTypeView = Utils.findRequiredView(source, R.id.tv_filter_type, "field 'tvFilter' and method 'onFilterTypeClick'");
        target.tvFilter = Utils.castView(tvFilterTypeView, R.id.tv_filter_type, "field 'tvFilter'", TextView.class);
        this.tvFilterTypeView = tvFilterTypeView;
        // The debouncing listener drops clicks that come too close together, so one fast double
        // tap opens the popup only once.
        tvFilterTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFilterTypeClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.tvNum = null;
        target.tvFilter = null;

        // Removing the listener stops a late click from reaching a target that has already been
        // unbound.
        tvFilterTypeView.setOnClickListener(null);
        tvFilterTypeView = null;

        this.target = null;
    }
}
