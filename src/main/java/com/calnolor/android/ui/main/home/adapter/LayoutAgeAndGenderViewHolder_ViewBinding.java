/*
 * Looks up each view field of a LayoutAgeAndGenderViewHolder by id under a source view, and later
 * clears them again. The constructor fills all five fields at once; unbind nulls them and the
 * stored target, so it may run only once per binding.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class LayoutAgeAndGenderViewHolder_ViewBinding<T extends LayoutAgeAndGenderViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LayoutAgeAndGenderViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field when the id is absent from source
        // or the view has the wrong class, so the layout must contain all five ids.
        target.tvSickerName = Utils.findRequiredViewAsType(source, R.id.tv_sicker_name, "field 'tvSickerName'", TextView.class);
        target.tvSickerGender = Utils.findRequiredViewAsType(source, R.id.tv_sicker_gender, "field 'tvSickerGender'", TextView.class);
        target.tvAgeLabel = Utils.findRequiredViewAsType(source, R.id.tv_age_label, "field 'tvAgeLabel'", TextView.class);
        target.tvGenderLabel = Utils.findRequiredViewAsType(source, R.id.tv_gender_label, "field 'tvGenderLabel'", TextView.class);
        target.rootView = Utils.findRequiredView(source, R.id.ll_sicker_info, "field 'rootView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.tvSickerName = null;
        t.tvSickerGender = null;
        t.tvAgeLabel = null;
        t.tvGenderLabel = null;
        t.rootView = null;
        this.target = null;
    }
}
