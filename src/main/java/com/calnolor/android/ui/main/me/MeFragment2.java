package com.calnolor.android.ui.main.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.helper.QuizMessageNetHelper;
import com.calnolor.android.helper.QuizMessageNetHelper.QuizMessage;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CommonAPI;
import com.calnolor.android.ryapi.MessageRYAPI;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.UserInfoEditAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.ExpertStatus;
import com.calnolor.android.ryapi.bean.MessageType;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.PageResult;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.auth.AuthenticateActivity;
import com.calnolor.android.ui.auth.CompleteInfoActivity;
import com.calnolor.android.ui.common.activity.RefreshActivity;
import com.calnolor.android.ui.common.doctordetails.lists.PostListFragment;
import com.calnolor.android.ui.main.me.list.MyAnswerActivity;
import com.calnolor.android.ui.main.me.list.MyAudioActivity;
import com.calnolor.android.ui.main.me.list.MyFavoriteActivity;
import com.calnolor.android.ui.main.me.list.MyQuestionActivity;
import com.calnolor.android.ui.main.me.list.MyRemarkActivity;
import com.calnolor.android.ui.main.me.list.MyVideoActivity;
import com.calnolor.android.ui.main.me.setting.FeedBackActivity;
import com.calnolor.android.ui.main.video.MyVideoMessageActivity;
import com.calnolor.android.ui.message.activity.MessageListActivity;
import com.calnolor.android.utils.CountFormatter;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.view.me.AuthStatusBar;
import com.calnolor.android.view.me.CustomListItem;

import java.util.Collections;
import java.util.List;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

import ldk.util.logger.Logger;
import retrofit2.Retrofit;

/**
 * The "me" tab: the signed-in user's card (avatar, name, roles, coins, praise), the status strips
 * for an unfinished profile or certificate, unread counts of the message types, and the entries to
 * the user's own lists and settings. Signed out, only the prompt to sign in shows.
 */
public class MeFragment2 extends Fragment {
    private static final String TAG = "MeFragment2";

    TextView tvName;
    TextView tvMeCoins;
    ImageView ivMeAvatar;
    ImageView ivIcon;
    TextView tvNoLogin;
    TextView tvMeNameTitle;
    TextView tvPeerPraise;
    TextView tvSuperExpert;
    TextView tvTalent;
    TextView tvAdmin;
    TextView tvAnswers;
    TextView tvAudio;
    CustomListItem meQuestion;
    CustomListItem meRemark;
    CustomListItem meCourseAskAnswer;
    CustomListItem mePraise;
    CustomListItem meActNotify;
    CustomListItem meSysInfo;
    NestedScrollView scrollView;
    LinearLayout llMeList;
    AuthStatusBar meNeedAuth;
    AuthStatusBar meNeedPerfact;
    AuthStatusBar meAuthentication;
    View meAnswersDot;
    LinearLayout llLoginUser;
    TextView tvGeExpert;
    TextView tvGeVip;
    View divider;
    ImageView ivSettings;

    private QuizRYAPI quizApi;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, root);
        // The name in the title bar and the divider show once the card has scrolled away.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            int visibility = y >= ivMeAvatar.getBottom() ? View.VISIBLE : View.INVISIBLE;
            tvMeNameTitle.setVisibility(visibility);
            divider.setVisibility(visibility);
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    /**
     * Shows the stored user at once, then refreshes the card, the unread counts and, for experts,
     * the dot on "my answers" from the server.
     */
    private void loadData() {
        Context context = getActivity();
        User user = ServiceProvider.getUserManager(context).getUser();
        showUser(user);
        if (user == null) {
            return;
        }
        Retrofit retrofit = ServiceProvider.getRetrofit(context);
        retrofit.create(CommonAPI.class).queryUserInfo(new UserInfoEditAPI.UserId(user.id))
                .thenAcceptAsync(MeFragmentResultConsumer.create(this), FutureUtils.getExecutor())
                .whenCompleteAsync(MeFragmentErrorConsumer.create(this), FutureUtils.getExecutor());
        retrofit.create(MessageRYAPI.class).getMessageType()
                .thenAcceptAsync(MeFragmentPageConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
        meAnswersDot.setVisibility(View.GONE);
        if (user.isExpert()) {
            quizApi = retrofit.create(QuizRYAPI.class);
            // The pending future is what a status without anything to check hands on, so the
            // answer list is then never read.
            QuizRYAPI.MyQuiz quiz = new QuizRYAPI.MyQuiz(0, 100, Collections.singletonList("accept"));
            quizApi.queryExpertStatus()
                    .thenComposeAsync(MeFragmentQuizFunction.create(this, new CompletableFuture(), quiz),
                            FutureUtils.getExecutor())
                    .thenAcceptAsync(MeFragmentListConsumer.create(this), FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        }
    }

    void handleUserInfo(SingleResult result) {
        if (!result.toastError(scrollView.getContext())) {
            ServiceProvider.getUserManager(scrollView.getContext()).saveUser((User) result.getResult());
            showUser((User) result.getResult());
        }
    }

    /**
     * A failed refresh leaves the stored user on screen.
     */
    void handleUserInfoError(Void ignored, Throwable throwable) {
        if (throwable != null) {
            Logger.error(TAG, "刷新用户信息失败", throwable);
        }
    }

    /**
     * Questions waiting for this expert light the dot at once. Otherwise the accepted ones are
     * listed, and the dot shows when one of their conversations has unread messages.
     */
    CompletionStage onExpertStatusResult(CompletableFuture pending, QuizRYAPI.MyQuiz quiz, SingleResult result) {
        ExpertStatus status = (ExpertStatus) result.getResult();
        if (result.hasError() || status == null) {
            return pending;
        }
        if (status.assigning_assign_count > 0) {
            meAnswersDot.setVisibility(View.VISIBLE);
            return pending;
        }
        return quizApi.queryQuizAllAnswer(quiz);
    }

    void onAnswersLoaded(ListResult result) {
        if (result.hasError()) {
            return;
        }
        for (Answer answer : (List<Answer>) result.getList()) {
            QuizMessageNetHelper.toQuizMessage(answer, true)
                    .thenAcceptAsync(MeFragmentDataConsumer.create(this), FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        }
    }

    void onUnreadEvent(QuizMessage message) {
        if (message.getUnreadCount() > 0) {
            meAnswersDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each message type's unread count goes to its row; types without a row are skipped.
     */
    void onPageLoaded(PageResult result) {
        if (result.hasError() || result.getResult() == null) {
            return;
        }
        for (MessageType type : (List<MessageType>) result.getResult()) {
            CustomListItem item = null;
            switch (type.id) {
                case MessageType.ID_APPROVE_OF:
                    item = mePraise;
                    break;
                case MessageType.ID_OFFICIAL:
                    item = meActNotify;
                    break;
                case MessageType.ID_SYSTEM:
                    item = meSysInfo;
                    break;
                case MessageType.ID_COMMENT:
                    item = meRemark;
                    break;
                case MessageType.ID_QUESTION:
                    item = meQuestion;
                    break;
                case MessageType.ID_VIDEO_MESSAGE:
                case MessageType.ID_VIDEO_EXPERT_REMARK:
                    item = meCourseAskAnswer;
                    break;
                default:
                    break;
            }
            if (item != null) {
                item.setMessageCount(type.unread_num > 0, type.unread_num);
            }
        }
    }

    private void showUser(@Nullable User user) {
        boolean loggedIn = user != null;
        tvNoLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        llLoginUser.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        llMeList.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        meNeedAuth.setStatusVisible(loggedIn && user.isNeedAuth());
        meNeedPerfact.setStatusVisible(loggedIn && user.isNeedPerfect());
        meAuthentication.setStatusVisible(loggedIn && user.isCertificating());
        tvSuperExpert.setVisibility(loggedIn && user.isSuperExpert() ? View.VISIBLE : View.GONE);
        tvGeExpert.setVisibility(loggedIn && user.isExpert() && !user.isSuperExpert() ? View.VISIBLE : View.GONE);
        tvGeVip.setVisibility(loggedIn && user.isBrandUser() ? View.VISIBLE : View.GONE);
        tvTalent.setVisibility(loggedIn && user.isTalent() ? View.VISIBLE : View.GONE);
        tvAdmin.setVisibility(loggedIn && user.isAdmin() ? View.VISIBLE : View.GONE);
        if (!loggedIn) {
            ivMeAvatar.setImageResource(R.mipmap.default_avatar);
            ivIcon.setVisibility(View.GONE);
            tvMeNameTitle.setText(R.string.me);
            tvMeCoins.setText("0");
            for (CustomListItem item : new CustomListItem[]{mePraise, meActNotify, meSysInfo, meRemark, meQuestion, meCourseAskAnswer}) {
                item.setMessageCount(false, 0);
            }
            return;
        }
        ImageLoader.loadAvatar(ivMeAvatar, user.avatar);
        // The same marks as on a doctor's card: blue for experts, red for brand users.
        if (user.isExpert()) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(R.drawable.v_blue_medium);
        } else if (user.isBrandUser()) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(R.drawable.v_red_medium);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        tvName.setText(user.name);
        tvMeNameTitle.setText(user.name);
        tvMeCoins.setText(String.valueOf(user.coin));
        tvPeerPraise.setText(CountFormatter.formatCount(user.approve_of_num) + " 次");
        tvAnswers.setText(user.isQuestionExpert() ? "我的回答" : "我的问答");
    }

    public void onViewClicked(View view) {
        Activity activity = getActivity();
        User user = ServiceProvider.getUserManager(activity).getUser();
        if (view.getId() == R.id.iv_settings) {
            startActivity(new Intent(activity, SettingAcitity.class));
            return;
        }
        // Everything else belongs to a signed-in user.
        if (user == null) {
            DialogUtils.showRegisterDialog(activity);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_super_expert:
                DialogUtils.showRoleDialog(activity, 0, true);
                break;
            case R.id.tv_ge_expert:
                DialogUtils.showRoleDialog(activity, 1, true);
                break;
            case R.id.tv_ge_vip:
                DialogUtils.showRoleDialog(activity, 2, true);
                break;
            case R.id.tv_talent:
                DialogUtils.showRoleDialog(activity, 3, true);
                break;
            case R.id.tv_admin:
                DialogUtils.showRoleDialog(activity, 4, true);
                break;
            case R.id.me_need_auth:
                startActivity(new Intent(activity, AuthenticateActivity.class));
                break;
            case R.id.me_need_perfact:
                CompleteInfoActivity.start(activity, false);
                break;
            case R.id.me_authentication:
                DialogUtils.showCertificationDialog(activity);
                break;
            case R.id.ll_me_edit:
                startActivity(new Intent(activity, UserInfoEditActivity.class));
                break;
            case R.id.ll_get_points:
                startActivity(new Intent(activity, MyCoinActivity.class));
                break;
            case R.id.tv_share:
                RefreshActivity.start(activity, "我的分享", PostListFragment.class, PostListFragment.createArguments(activity));
                break;
            case R.id.tv_answers:
                if (user.isQuestionExpert()) {
                    MyAnswerActivity.start(activity);
                } else {
                    MyQuestionActivity.start(activity, 0);
                }
                break;
            case R.id.tv_course:
                startActivity(new Intent(activity, MyVideoActivity.class));
                break;
            case R.id.tv_audio:
                MyAudioActivity.start(activity, user.id, true);
                break;
            case R.id.me_question:
                MyQuestionActivity.start(activity, 0);
                break;
            case R.id.me_remark:
                startActivity(new Intent(activity, MyRemarkActivity.class));
                break;
            case R.id.me_favorite:
                startActivity(new Intent(activity, MyFavoriteActivity.class));
                break;
            case R.id.me_course_ask_answer:
                startActivity(new Intent(activity, MyVideoMessageActivity.class));
                break;
            case R.id.me_praise:
                MessageListActivity.start(activity, MessageType.ID_APPROVE_OF, getString(R.string.me_praise));
                break;
            case R.id.me_act_notify:
                MessageListActivity.start(activity, MessageType.ID_OFFICIAL, getString(R.string.me_act_notify));
                break;
            case R.id.me_sys_info:
                MessageListActivity.start(activity, MessageType.ID_SYSTEM, getString(R.string.me_sys_info));
                break;
            case R.id.me_act_invite:
                startActivity(new Intent(activity, InviteFriendsActivity.class));
                break;
            case R.id.me_feedfack:
                startActivity(new Intent(activity, FeedBackActivity.class));
                break;
            default:
                break;
        }
    }
}
