/*
 * Adds moderation and approval handling on top of PublicRemarkAdapter for remark lists. A click on
 * a remark opens its detail screen when it has replies, and otherwise goes to the subclass's
 * handleRemark. Long presses are wired only for logged-in admins or super experts; for admins they
 * lead through an action sheet and a reason dialog to a delete request. Approval toggles are
 * applied to the item at once by the parent class, then sent to the server, and reverted through
 * toggleApprove if the server reports an error or the request fails. A successful delete removes
 * the remark from the list and refreshes the whole adapter.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.helper.ResultCallback2;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.RemarkRYAPI;
import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.OperateCommentRequest;
import com.calnolor.android.ui.common.activity.RemarkDetailActivity;
import com.calnolor.android.ui.main.home.dialogs.ActionSheetDialog;
import com.calnolor.android.ui.main.home.dialogs.DeleteReasonDialog;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.view.FirstApproveUtil;

import java.util.Collections;
import java.util.List;

import app.util.placeholder.AdapterManager;

public abstract class BaseRemarkAdapter extends PublicRemarkAdapter {

    /**
     * Cast from the constructor's context, so the adapter must be created with an Activity or the
     * constructor throws ClassCastException.
     */
    private Activity activity;
    /**
     * Optional; when set, it replaces holder.getAdapterPosition() for every position lookup in
     * this class and in the parent.
     */
    private AdapterManager positionResolver;
    /**
     * The same list object handed to the parent constructor; onDeleteResult removes deleted
     * remarks from it.
     */
    private List<CommonRemark> remarks;
    /**
     * Created on the first approval change and reused afterwards.
     */
    private RemarkRYAPI remarkApi;

    public BaseRemarkAdapter(Context context, List<CommonRemark> list) {
        super(context ,list);
        this.activity = (Activity) context;
        this.remarks = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRemark((PublicRemarkViewHolder) holder, position);
    }

    public void setPositionResolver(AdapterManager positionResolver) {
        this.positionResolver = positionResolver;
    }

    @Override
    protected int getHolderPosition(PublicRemarkViewHolder holder) {
        return positionResolver == null ? holder.getAdapterPosition() : positionResolver.getPosition(holder);
    }


    /* 点击逻辑 【点击回复，检查是否可以点击，可以点击分为是否有回复的两种情况】 */

    @Override
    protected void onRemarkClick(int adapterPosition) {
        // Users who fail checkUserStatus get no action at all.
        if (DialogUtils.checkUserStatus(activity)) {
            CommonRemark item;
            // A stale position, for example -1 for a holder no longer attached, makes getItemAt
            // throw, and the click is then ignored.
            try {
                item = (CommonRemark) getItemAt(adapterPosition);
            } catch (IndexOutOfBoundsException e) {
                return;
            }
            // A remark with zero replies goes to the subclass; one with at least one reply opens
            // the detail screen.
            if (item.getRemark().reply_num < 1) {
                handleRemark(item);
            } else {
                RemarkDetailActivity.start(activity, item);
            }
        }
    }
    //没有回复的评论由子类处理
    protected abstract void handleRemark(CommonRemark item);

    /*绑定逻辑 负责为item增加一些新的效果。 */

    @Override
    public void bindRemark(PublicRemarkViewHolder holder, int adapterPosition) {
        super.bindRemark(holder, adapterPosition);

        bindLongClick(holder);
    }

    protected void bindLongClick(PublicRemarkViewHolder holder) {
        UserManager user = ServiceProvider.getUserManager(holder.itemView.getContext());

        // Holders are recycled, so the listener is cleared for every other user; otherwise a
        // holder could keep a long-press listener from an earlier binding.
        if (user.isLoggedIn() && (user.getUser().isAdmin() || user.getUser().isSuperExpert())) {

            holder.itemView.setOnLongClickListener(RemarkLongClickListener.create(this, user, holder));
        } else {
            holder.itemView.setOnLongClickListener(null);
        }
    }

    /**
     * Empty hook called when a super expert who is not an admin long-presses a remark; subclasses
     * override it.
     */
    protected void onHolderReady(PublicRemarkViewHolder holder) {

    }

    /* 向上点赞点逻辑*/

    @Override
    protected void applyApproveChange(final int position, final boolean has_approved) {
        // The parent updates the item's approval state and count first, so the row changes before
        // the request returns.
        super.applyApproveChange(position, has_approved);
        final CommonRemark item = (CommonRemark) getItemAt(position);

        if (remarkApi == null) {
            remarkApi = ServiceProvider.getRetrofit(activity).create(RemarkRYAPI.class);
        }

        // The result of canApproveAsUser is sent as the request's anonymous flag, as 1 or 0; by
        // default it is false, so 0 is sent.
        final boolean anonymous = canApproveAsUser(item.from_user_info.id);
        RemarkRequestCallback clickApprove = new RemarkRequestCallback() {

            @Override
            public void run() {
                remarkApi.onClickApprove(new RemarkRYAPI.RemarkApproveRequest(item.getRemark()).setAnonymous(anonymous ? 1 : 0))
                        .thenAcceptAsync(RemarkResultConsumer.create(this, position, has_approved), FutureUtils.getExecutor())
                        .whenCompleteAsync(RemarkErrorConsumer.create(this, position), FutureUtils.getExecutor());
            }

            @Override
            public void onResult(final int position, final boolean has_approval, final Result c) {
                // toastError shows the server error and returns true, and the earlier optimistic
                // change is then undone. On success the subclass is told the new state, which is
                // the inverse of has_approval.
                if (c.toastError(activity)) {
                    toggleApprove(position);
                } else {
                    onApproveChanged(!has_approval);
                }
            }

            @Override
            public void onComplete(final int position, final Void aVoid, final Throwable throwable) {
                // A failed request also reverts the optimistic change before the shared exception
                // handler runs.
                if (throwable != null) {
                    toggleApprove(position);
                }

                FutureUtils.exceptionHandler().accept(aVoid, throwable);
            }
        };

        // Removing an approval is sent directly; adding one goes through
        // FirstApproveUtil.showFirstApprove, which is given this callback as its action.
        if (has_approved) {
            clickApprove.run();
        } else {
            FirstApproveUtil.showFirstApprove(activity, clickApprove);
        }
    }

    protected abstract void onApproveChanged(boolean hasApproved);

    /**
     * Returns false by default, so approvals are sent with anonymous set to 0.
     */
    protected boolean canApproveAsUser(String itemUid) {
        return false;
    }

 /*长按逻辑*/

    boolean handleLongClick(final UserManager user, final PublicRemarkViewHolder holder, final View
            v) {
        final User u = user.getUser();
        // Admins get the delete flow; super experts reach only onHolderReady. The method always
        // returns true, so the long press is consumed.
        if (u.isAdmin()) {
            showDeleteDialog(holder);
        } else if (u.isSuperExpert()) {
            onHolderReady(holder);
        }

        return true;
    }

    protected void showDeleteDialog(PublicRemarkViewHolder holder) {
        final ActionSheetDialog dialog = new ActionSheetDialog();
        final ActionSheetDialog.ActionSheetAdapter adapter =
                new ActionSheetDialog.ActionSheetAdapter(Collections.singletonList("删除"));
        final int adapterPosition = getHolderPosition(holder);
        // -1 means the holder has no position, so no dialog is shown.
        if (adapterPosition < 0) {
            return;
        }
        final CommonRemark remark = (CommonRemark) getItemAt(adapterPosition);
        final Activity activity = DensityUtils.getActivity(holder.itemView.getContext());

        adapter.setListener(RemarkItemClickListener.create(this, dialog, activity, remark));

        final String shown = remark.getRemark().content;

        dialog.setAdapter(adapter);
        // The title shows the author's name and the remark content, for example "Ann: hello".
        dialog.setTitle(String.format(
                "%s: %s",
                remark.from_user_info.name,
                shown
        ));
        dialog.show(activity.getFragmentManager(), "DeleteRemark");
    }

    void handleDeleteChoice(final ActionSheetDialog dialog, final Activity activity,
                            final CommonRemark remark, final RecyclerView.ViewHolder viewHolder) {
        // The action sheet is closed before the reason dialog opens, so the two are not stacked.
        dialog.dismiss();

        showDeleteReasonDialog(activity, remark);
    }

    private void showDeleteReasonDialog(final Activity activity, final CommonRemark remark) {
        final DeleteReasonDialog dialog = new DeleteReasonDialog();

        dialog.setCallback(new ResultCallback2<String>() {
            @Override
            public void onSuccess(final String content) {
                // The text entered in the reason dialog becomes the delete reason sent to the
                // server.
                deleteRemark(remark, content);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });

        dialog.show(activity.getFragmentManager(), "deleteReason");
    }

    private void deleteRemark(final CommonRemark remark, final String reason) {
        // A new API instance is built for each delete rather than reusing remarkApi.
        final RemarkRYAPI api = ServiceProvider.getRetrofit(activity).create(RemarkRYAPI.class);

        // The response goes to the consumer built from this adapter and the remark, running on the
        // FutureUtils executor; failures go to the shared exception handler.
        api.deleteRemark(new OperateCommentRequest(remark.getRemark().id, reason))
                .thenAcceptAsync(
                        RemarkSingleResultConsumer.create(this, remark),
                        FutureUtils.getExecutor()
                ).whenComplete(FutureUtils.exceptionHandler());
    }

    void onDeleteResult(final CommonRemark remark, final SingleResult result) {
        // toastError shows any server error and returns true when there is one, and the list is
        // then left unchanged.
        final boolean error = result.toastError(activity);

        if (!error) {
            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
            // The remark is removed from the constructor's list by object equality, and
            // notifyDataSetChanged rebinds every row because no single position is tracked here.
            remarks.remove(remark);
            notifyDataSetChanged();
        }
    }
}
