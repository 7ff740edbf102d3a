/*
 * Item-click listener for a remark's action sheet. It captures the anchor view, the CommonRemark,
 * the ResultCallback2 and the ActionSheetDialog. On each click it passes them, with the clicked
 * holder, to the static QuestionDetailsActivity.onRemarkAction.
 */
package com.calnolor.android.ui.quiz;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnolor.android.helper.ResultCallback2;
import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ui.main.home.dialogs.ActionSheetDialog;
import com.calnolor.android.ui.message.BaseListAdapter;


final class RemarkActionListener implements BaseListAdapter.OnItemClickListener {
    private final View view;
    private final CommonRemark remark;
    private final ResultCallback2 callback;
    private final ActionSheetDialog dialog;

    private RemarkActionListener(View view, CommonRemark remark, ResultCallback2 callback, ActionSheetDialog dialog) {
        this.view = view;
        this.remark = remark;
        this.callback = callback;
        this.dialog = dialog;
    }

    public static BaseListAdapter.OnItemClickListener create(View view, CommonRemark remark, ResultCallback2 callback, ActionSheetDialog dialog) {
        return new RemarkActionListener(view, remark, callback, dialog);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        // The target is static, so no activity is held here; the handler gets everything it needs
        // from these captured values.
        QuestionDetailsActivity.onRemarkAction(view, remark, callback, dialog, holder);
    }
}
