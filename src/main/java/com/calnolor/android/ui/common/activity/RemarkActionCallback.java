package com.calnolor.android.ui.common.activity;

import android.support.v7.widget.RecyclerView;

import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ui.main.home.dialogs.ActionSheetDialog;

import com.calnolor.android.ui.message.BaseListAdapter;

/**
 * Captures the dialog, flag and remark when the action sheet is built. A later item click then
 * reaches onOptimumResult with those same values and the tapped holder. The captured values are
 * final and never refreshed.
 */
final class RemarkActionCallback implements BaseListAdapter.OnItemClickListener {
    private final RemarkDetailActivity owner;
    private final ActionSheetDialog dialog;
    private final boolean flag;
    private final CommonRemark remark;

    private RemarkActionCallback(final RemarkDetailActivity owner, final ActionSheetDialog dialog, final boolean flag, final CommonRemark remark) {
        this.owner = owner;
        this.dialog = dialog;
        this.flag = flag;
        this.remark = remark;
    }

    public static BaseListAdapter.OnItemClickListener create(final RemarkDetailActivity owner, final ActionSheetDialog dialog, final boolean flag, final CommonRemark remark) {
        return new RemarkActionCallback(owner, dialog, flag, remark);
    }

    @Override
    public void onItemClick(final RecyclerView.ViewHolder viewHolder) {
        this.owner.onOptimumResult(this.dialog, this.flag, this.remark, viewHolder);
    }
}
