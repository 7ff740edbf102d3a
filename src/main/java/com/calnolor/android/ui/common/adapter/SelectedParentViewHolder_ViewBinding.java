/*
 * Fills SelectedParentViewHolder's tvName, ivArrow and ivSelect from tv_name, iv_arrow and
 * iv_select. iv_select is taken as a TextView to match the field's declared type. Any missing or
 * mistyped view stops construction with an error naming the field. unbind clears all three fields
 * and then target, and a second unbind throws.
 */
package com.calnolor.android.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class SelectedParentViewHolder_ViewBinding<T extends SelectedParentViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public SelectedParentViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.ivSelect = Utils.findRequiredViewAsType(view, R.id.iv_select, "field 'ivSelect'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.ivArrow = null;
        target.ivSelect = null;

        this.target = null;
    }
}
