/*
 * Turns a popup window's dismissal into a call to the activity's resetViewAllSelected, with no
 * other logic in between.
 */
package com.calnolor.android.ui.main.course;

import android.widget.PopupWindow;

final class FeaturedCoursePopupDismissListener implements PopupWindow.OnDismissListener {
    private final FeaturedCourseActivty activity;

    private FeaturedCoursePopupDismissListener(FeaturedCourseActivty activity) {
        this.activity = activity;
    }

    public static PopupWindow.OnDismissListener create(FeaturedCourseActivty activity) {
        return new FeaturedCoursePopupDismissListener(activity);
    }

    /**
     * Takes no arguments, so the activity learns nothing about which popup closed or why.
     */
    @Override
    public void onDismiss() {
        this.activity.resetViewAllSelected();
    }
}
