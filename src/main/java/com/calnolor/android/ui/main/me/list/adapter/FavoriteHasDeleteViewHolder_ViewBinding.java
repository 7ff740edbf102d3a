/*
 * Looks up the required tv_hint TextView in a source view and stores it in
 * FavoriteHasDeleteViewHolder.hintTextView. On unbind it nulls that field and the target.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class FavoriteHasDeleteViewHolder_ViewBinding<T extends FavoriteHasDeleteViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FavoriteHasDeleteViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The lookup fails at bind time if the layout has no tv_hint or it is not a TextView.
        target.hintTextView = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'hintTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hintTextView = null;

        this.target = null;
    }
}
