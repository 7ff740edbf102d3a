/*
 * Butter Knife binding for DoctorPostFragment. The constructor finds the list, the refresh layout
 * and the empty-text view by id and assigns them to the fragment's fields, failing if any view is
 * absent or of the wrong type. unbind nulls those fields.
 */
package com.calnolor.android.ui.common.doctordetails.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;

public class DoctorPostFragment_ViewBinding<T extends DoctorPostFragment>
        implements Unbinder {
    protected T target;

    public DoctorPostFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Requires a ListView under this id in the layout.
        target.lvPost = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_post,
                "field 'lvPost'", ListView.class);

        target.refreshlayoutPost = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshlayout_post,
                "field 'refreshlayoutPost'", MaterialRefreshLayout.class);
        target.tvpostNull = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_post_null,
                "field 'tvpostNull'", TextView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since target is set to null at the end of this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvPost = null;
        target.refreshlayoutPost = null;
        target.tvpostNull = null;

        this.target = null;
    }
}
