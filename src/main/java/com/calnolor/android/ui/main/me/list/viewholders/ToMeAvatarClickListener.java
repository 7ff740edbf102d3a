/*
 * Click handler for a remark author's avatar: opens DoctorDetailsActivity for the id of the
 * UserInfo captured when the listener was made.
 */
package com.calnolor.android.ui.main.me.list.viewholders;

import android.content.Context;
import android.view.View;

import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ui.common.doctordetails.DoctorDetailsActivity;

final class ToMeAvatarClickListener implements View.OnClickListener {

    private final Context context;
    private final UserInfo userInfo;

    private ToMeAvatarClickListener(Context context, UserInfo userInfo) {
        this.context = context;
        this.userInfo = userInfo;
    }

    public static View.OnClickListener create(Context context, UserInfo userInfo) {
        return new ToMeAvatarClickListener(context, userInfo);
    }

    @Override
    public void onClick(View v) {
        // userInfo must be non-null here; ToMeRemarkViewHolder attaches this listener only for a
        // non-null author who is not anonymous.
        DoctorDetailsActivity.start(context, userInfo.id);
    }
}
