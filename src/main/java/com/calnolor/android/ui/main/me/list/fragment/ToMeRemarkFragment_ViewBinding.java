/*
 * ButterKnife view binding for ToMeRemarkFragment: the constructor looks up four required views in
 * the inflated layout and stores them in the fragment's fields, and unbind() clears them again. It
 * must run after the fragment's view exists, and unbind() is meant to be the last call on this
 * object.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;

public class ToMeRemarkFragment_ViewBinding<T extends ToMeRemarkFragment> implements Unbinder {

    protected T target;

    /**
     * Utils.findRequiredViewAsType fails with a message that names the field if an id is absent or
     * has the wrong view type, so a layout change shows up here at bind time.
     */
    public ToMeRemarkFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tvToMeRemarkNull = Utils.findRequiredViewAsType(source, R.id.tv_to_me_remark_null, "field 'tvToMeRemarkNull'", TextView.class);
        target.lvToMeRemark = Utils.findRequiredViewAsType(source, R.id.lv_to_me_remark, "field 'lvToMeRemark'", ListView.class);
        target.refreshlayoutToMeRemark = Utils.findRequiredViewAsType(source, R.id.refreshlayout_to_me_remark, "field 'refreshlayoutToMeRemark'", MaterialRefreshLayout.class);
        target.flToMeRemark = Utils.findRequiredViewAsType(source, R.id.fl_to_me_remark, "field 'flToMeRemark'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Unbinding nulls each bound field and then drops target, so a second unbind() call would
        // throw a NullPointerException at the first assignment.
        T target = this.target;
        target.tvToMeRemarkNull = null;
        target.lvToMeRemark = null;
        target.refreshlayoutToMeRemark = null;
        target.flToMeRemark = null;
        this.target = null;
    }
}
