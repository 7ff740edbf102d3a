/*
 * Item-click listener for the remark menu sheet. It captures the activity, the dialog, a boolean
 * flag and the CommonRemark. On each click it calls onRemarkMenuClick with them and the clicked
 * holder.
 */
package com.calnolor.android.ui.quiz;

import android.support.v7.widget.RecyclerView;

import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ui.main.home.dialogs.ActionSheetDialog;
import com.calnolor.android.ui.message.BaseListAdapter;


final class RemarkLongClickAction implements BaseListAdapter.OnItemClickListener {
    private final QuestionDetailsActivity activity;
    private final ActionSheetDialog dialog;
    /**
     * Passed unchanged to onRemarkMenuClick, which decides what it means.
     */
    private final boolean flag;
    private final CommonRemark remark;

    private RemarkLongClickAction(QuestionDetailsActivity activity, ActionSheetDialog dialog, boolean flag, CommonRemark remark) {
        this.activity = activity;
        this.dialog = dialog;
        this.flag = flag;
        this.remark = remark;
    }

    public static BaseListAdapter.OnItemClickListener create(QuestionDetailsActivity activity, ActionSheetDialog dialog, boolean flag, CommonRemark remark) {
        return new RemarkLongClickAction(activity, dialog, flag, remark);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        activity.onRemarkMenuClick(dialog, flag, remark, holder);
    }
}
