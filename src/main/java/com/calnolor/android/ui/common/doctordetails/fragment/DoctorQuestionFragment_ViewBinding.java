/*
 * Butter Knife binding for DoctorQuestionFragment. The constructor finds the RecyclerView, the
 * refresh layout and the empty-text view by id and stores them in the fragment.
 * findRequiredViewAsType rejects a missing view or one of a different type. unbind releases those
 * references and the target so they are not held after the view is gone.
 */
package com.calnolor.android.ui.common.doctordetails.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;

public class DoctorQuestionFragment_ViewBinding<T extends DoctorQuestionFragment>
        implements Unbinder {
    protected T target;

    public DoctorQuestionFragment_ViewBinding(T target, View source) {
        this.target = target;
        // The layout must provide a RecyclerView under this id.
        target.lvDoctorQuestion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_doctor_question,
                "field 'lvDoctorQuestion'", android.support.v7.widget.RecyclerView.class);
        target.refreshlayoutDoctorQuestion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshlayout_doctor_question,
                "field 'refreshlayoutDoctorQuestion'", MaterialRefreshLayout.class);
        target.tvDoctorQuestionNull = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_doctor_question_null,
                "field 'tvDoctorQuestionNull'", TextView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind call throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvDoctorQuestion = null;
        target.refreshlayoutDoctorQuestion = null;
        target.tvDoctorQuestionNull = null;

        this.target = null;
    }
}
