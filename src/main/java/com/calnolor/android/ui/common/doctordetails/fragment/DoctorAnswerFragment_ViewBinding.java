/*
 * Butter Knife binding for DoctorAnswerFragment. The constructor looks up the three views in the
 * inflated layout by id and writes them into the fragment's package-visible fields.
 * findRequiredViewAsType fails if a view is missing or has another type. unbind clears those
 * fields and drops the target.
 */
package com.calnolor.android.ui.common.doctordetails.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;

public class DoctorAnswerFragment_ViewBinding<T extends DoctorAnswerFragment>
        implements Unbinder {
    protected T target;

    public DoctorAnswerFragment_ViewBinding(T target, View source) {
        this.target = target;
        // The layout's view under this id must be a RecyclerView, matching the field's declared
        // type.
        target.lvDoctorAnswer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_doctor_answer,
                "field 'lvDoctorAnswer'", android.support.v7.widget.RecyclerView.class);

        target.refreshlayoutDoctorAnswer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshlayout_doctor_answer,
                "field 'refreshlayoutDoctorAnswer'", MaterialRefreshLayout.class);
        target.tvDoctorAnswerNull = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_doctor_answer_null,
                "field 'tvDoctorAnswerNull'", TextView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvDoctorAnswer = null;
        target.refreshlayoutDoctorAnswer = null;
        target.tvDoctorAnswerNull = null;

        this.target = null;
    }
}
