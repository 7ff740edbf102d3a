/*
 * Shows a dialog, closable only by its close icon, that lists experts the user can invite to
 * answer a question. The constructor builds the API client, binds the layout and wires the list.
 * show stores the quiz and question ids and requests a page of experts. The result returns through
 * ListResultConsumer to onInvitationsLoaded, which refills the shared users list. Each row's
 * invite button calls the API through InviteClickListener and InviteResponseConsumer, and
 * successful invites are recorded in inviteStates.
 */
package com.calnolor.android.ui.quiz.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import ldk.util.logger.Logger;
import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.activity.ActivityLifecycleCallback;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.adapter2.BaseItemView;
import com.calnolor.android.ui.common.adapter2.BaseListAdapter;
import com.calnolor.android.ui.common.doctordetails.DoctorDetailsActivity;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteAnswerDialog {
    private final Dialog dialog;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.lv_doctor)
    ListView lvDoctor;


    /**
     * This same list instance is handed to the adapter, and it is later cleared and refilled in
     * place rather than reassigned.
     */
    private List<User> users = new ArrayList<>();
    private ExpertAdapter adapter;
    private final QuizRYAPI quizApi;
    private String quizId;
    private String questionId;
    @BindView(R.id.fl_exchange)
    FrameLayout flExchange;
    /**
     * Maps an expert id to true once an invite to that expert succeeds; a missing id counts as not
     * invited. It survives page changes for the dialog's lifetime.
     */
    private Map<String, Boolean> inviteStates = new HashMap<>();
    private final String currentUserId;

    public InviteAnswerDialog(Context context) {
        quizApi = ServiceProvider.getRetrofit(context).create(QuizRYAPI.class);
        currentUserId = ServiceProvider.getUserManager(context).getUserId();

        View view = View.inflate(context, R.layout.invite_answer_dialog, null);
        ButterKnife.bind(this, view);
        dialog = new Dialog(context, R.style.anim_dialog_style);
        dialog.setContentView(view);
        //点击屏幕和返回键不消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        adapter = new ExpertAdapter(users, context);
        lvDoctor.setAdapter(adapter);

        lvDoctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Skips clicks while the list is empty; otherwise the clicked position indexes
                // users to open that expert's details.
                if (users.size() > 0)
                    DoctorDetailsActivity.start(context, users.get(i).id);
            }
        });

        ActivityLifecycleCallback.trackWindow(context, dialog);
    }

    public void show(List<String> types, String quizId, String questionId, DismissListener dismissListener) {
        this.quizId = quizId;
        this.questionId = questionId;
        // The first load asks for index 0; the exchange button below asks for index 1 with the
        // same types.
        loadInvitations(0, types);

        flExchange.setOnClickListener(v -> loadInvitations(1, types));
        ivClose.setOnClickListener(v -> {
            dialog.dismiss();

            if (dismissListener != null) {
                dismissListener.onDismiss();
            }

        });

        dialog.show();
    }

    private void loadInvitations(int index, List<String> types) {
        // Requests five entries at the given index, filtered by types. The result goes to
        // onInvitationsLoaded on FutureUtils' executor, and failures are passed to
        // FutureUtils.exceptionHandler.
        quizApi
                .queryInvitationList(new QuizRYAPI.InvitationRequest(index, 5, types))
                .thenAcceptAsync(ListResultConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * Removes at most one entry whose id equals the current user's, so users never see themselves,
     * then swaps the rows in. Example: ids [a, me, b], with me as the current user, become [a, b],
     * replacing the previous page.
     */
    void onInvitationsLoaded(ListResult result) {
        List<User> list = result.getList();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (currentUserId.equals(list.get(i).id)) {
                Logger.debug("InviteAnswerDialog", "看到自己了，刪除---");
                index = i;
                break;
            }
        }

        if (index != -1) {
            list.remove(index);
        }

        users.clear();
        users.addAll(list);
        adapter.notifyDataSetChanged();
    }

    class ExpertAdapter extends BaseListAdapter<User> {

        ExpertAdapter(List<User> list, Context context) {
            super(list, context);
        }

        @Override
        protected BaseItemView createItemView() {
            return new ExpertHolder();
        }

        /**
         * Row view for one expert; it reads the dialog's quizApi, quizId, questionId and
         * inviteStates through the enclosing instances.
         */
        class ExpertHolder extends BaseItemView<UserInfo> {

            private View rootView;
            @BindView(R.id.tv_invite)
            Button btnInvite;
            @BindView(R.id.ll_user_info)
            View llUserInfo;

            @Override
            public View createView() {
                rootView = View.inflate(context, R.layout.item_lv_invite_answer, null);

                return rootView;
            }

            @Override
            protected void onBindPosition(int position) {
                UserInfoViewHolder userInfoViewHolder;
                userInfoViewHolder = new UserInfoViewHolder(rootView);
                userInfoViewHolder.bind(this.getData());

                // Example: an id with no entry gives false, so the button is enabled with the
                // uninvited label. After a successful invite the entry is true, and the rebound
                // row stays disabled.
                Boolean invited = inviteStates.get(this.getData().id);
                if (invited == null) {
                    invited = false;
                }
                btnInvite.setEnabled(!invited);
                btnInvite.setText(invited ? "已邀请" : "邀请");
                btnInvite.setOnClickListener(InviteClickListener.create(this));
            }

            /**
             * Sends the expert id with the stored quizId and questionId; the response reaches
             * onInviteResult via InviteResponseConsumer.
             */
            void onInviteClick(View v) {
                // Invitation
                quizApi
                        .inviteExpertAnswer(new QuizRYAPI.InfoRequest(this.getData().id, quizId, questionId))
                        .thenAcceptAsync(InviteResponseConsumer.create(this), FutureUtils.getExecutor())
                        .whenComplete(FutureUtils.exceptionHandler());
            }

            void onInviteResult(SingleResult result) {
                // A false return from toastError counts as success. The label, the disabled state
                // and the inviteStates entry then change together, so a later rebind shows the
                // same state.
                if (!result.toastError(context)) {
                    Toast.makeText(context, "已发送邀请", Toast.LENGTH_SHORT).show();
                    btnInvite.setText("已邀请");
                    inviteStates.put(this.getData().id, true);
                    btnInvite.setEnabled(false);
                }
            }

        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
