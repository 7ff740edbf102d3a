/*
 * Butter Knife binding for DoctorVideoFragment. The constructor looks up the empty-text view, the
 * refresh layout and the ListView by id and assigns them to the fragment, failing if one is
 * missing or has another type. unbind nulls the three fields and then the target.
 */
package com.calnolor.android.ui.common.doctordetails.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;

public class DoctorVideoFragment_ViewBinding<T extends DoctorVideoFragment>
        implements Unbinder {
    protected T target;

    public DoctorVideoFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.tvDoctorVideoNull = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_doctor_video_null,
                "field 'tvDoctorVideoNull'", TextView.class);
        target.refreshlayoutDoctorVideo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshlayout_doctor_video,
                "field 'refreshlayoutDoctorVideo'", MaterialRefreshLayout.class);
        // Requires a ListView under this id.
        target.lvDoctorVideo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_doctor_video,
                "field 'lvDoctorVideo'", ListView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDoctorVideoNull = null;
        target.refreshlayoutDoctorVideo = null;
        target.lvDoctorVideo = null;

        this.target = null;
    }
}
