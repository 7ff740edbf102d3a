/*
 * Assigns TestRecyclerViewHolder.tvTest from tv_test and clears it on unbind. Construction fails,
 * naming the field, if tv_test is missing or not a TextView. unbind clears the field before
 * target, and a second call throws IllegalStateException.
 */
package com.calnolor.android.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class TestRecyclerViewHolder_ViewBinding<T extends TestRecyclerViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public TestRecyclerViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.tvTest = Utils.findRequiredViewAsType(view, R.id.tv_test, "field 'tvTest'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTest = null;

        this.target = null;
    }
}
