/*
 * Butter Knife binding for IntroductFragment. The constructor finds the introduction text view,
 * the empty-message text view and the scroll view by id and stores them in the fragment's fields.
 * Lookups fail when a view is missing or of another type. unbind clears the three fields and the
 * target.
 */
package com.calnolor.android.ui.common.doctordetails.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calnolor.android.R;

public class IntroductFragment_ViewBinding<T extends IntroductFragment>
        implements Unbinder {
    protected T target;

    public IntroductFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.tvFragmentIntroduct = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_fragment_introduct,
                "field 'tvFragmentIntroduct'", TextView.class);
        target.tvFragmentIntroductNull = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_fragment_introduct_null,
                "field 'tvFragmentIntroductNull'", TextView.class);
        // Requires a ScrollView under this id, matching the field type.
        target.scFragmentIntroduct = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sc_fragment_introduct,
                "field 'scFragmentIntroduct'", ScrollView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws if unbind is called again after the bindings were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvFragmentIntroduct = null;
        target.tvFragmentIntroductNull = null;
        target.scFragmentIntroduct = null;

        this.target = null;
    }
}
