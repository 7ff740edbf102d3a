/*
 * Binds a dialog, an activity and a remark at creation. A tap on an item in a list adapter then
 * calls BaseRemarkAdapter.handleDeleteChoice with those three and the tapped view holder.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ui.main.home.dialogs.ActionSheetDialog;
import com.calnolor.android.ui.message.BaseListAdapter;

final class RemarkItemClickListener implements BaseListAdapter.OnItemClickListener {
    private final BaseRemarkAdapter adapter;
    private final ActionSheetDialog dialog;
    private final Activity activity;
    /**
     * Fixed per listener, so each remark whose dialog is shown needs its own listener instance.
     */
    private final CommonRemark remark;

    private RemarkItemClickListener(
            BaseRemarkAdapter adapter,
            ActionSheetDialog dialog,
            Activity activity,
            CommonRemark remark) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.activity = activity;
        this.remark = remark;
    }

    public static BaseListAdapter.OnItemClickListener create(
            BaseRemarkAdapter adapter,
            ActionSheetDialog dialog,
            Activity activity,
            CommonRemark remark) {
        return new RemarkItemClickListener(adapter, dialog, activity, remark);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        adapter.handleDeleteChoice(dialog, activity, remark, holder);
    }
}
