/*
 * Captures two booleans, a MeRemark and an Activity at creation. On click it passes them, with the
 * clicked view, to the static RemarkInfoHolder.onRemarkClick, which does the actual handling.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.app.Activity;
import android.view.View;

import com.calnolor.android.ryapi.bean.MeRemark;

final class RemarkClickListener implements View.OnClickListener {

    private final boolean flag;
    private final MeRemark remark;
    private final Activity activity;

    /**
     * Both booleans are forwarded as given, flag first and extraFlag fourth. Callers must keep
     * that order, because swapping two values of the same type still compiles.
     */
    private final boolean extraFlag;

    private RemarkClickListener(boolean flag, MeRemark remark, Activity activity, boolean extraFlag) {
        this.flag = flag;
        this.remark = remark;
        this.activity = activity;
        this.extraFlag = extraFlag;
    }

    public static View.OnClickListener create(boolean flag, MeRemark remark, Activity activity,
                                              boolean extraFlag) {
        return new RemarkClickListener(flag, remark, activity, extraFlag);
    }

    @Override
    public void onClick(View view) {
        RemarkInfoHolder.onRemarkClick(flag, remark, activity, extraFlag, view);
    }
}
