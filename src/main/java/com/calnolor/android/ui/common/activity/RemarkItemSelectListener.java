/*
 * Item click listener for an action sheet, built with the dialog and the remark it belongs to, so
 * a later click can report all three.
 */
package com.calnolor.android.ui.common.activity;

import android.support.v7.widget.RecyclerView;

import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ui.main.home.dialogs.ActionSheetDialog;
import com.calnolor.android.ui.message.BaseListAdapter;

final class RemarkItemSelectListener implements BaseListAdapter.OnItemClickListener {

    public static BaseListAdapter.OnItemClickListener create(RemarkDetailActivity activity, ActionSheetDialog dialog, CommonRemark remark) {
        return new RemarkItemSelectListener(activity, dialog, remark);
    }

    private final RemarkDetailActivity activity;
    private final ActionSheetDialog dialog;
    private final CommonRemark remark;

    private RemarkItemSelectListener(RemarkDetailActivity activity, ActionSheetDialog dialog, CommonRemark remark) {

        this.activity = activity;
        this.dialog = dialog;
        this.remark = remark;
    }

    /**
     * Passes the dialog and remark captured at creation, plus the clicked holder, to the
     * activity's onDeleteConfirmed.
     */
    @Override public void onItemClick(RecyclerView.ViewHolder holder) {
        activity.onDeleteConfirmed(dialog, remark, holder);
    }
}
