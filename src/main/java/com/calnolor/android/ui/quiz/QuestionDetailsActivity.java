/*
 * Shows one question as a scrollable detail screen: the question, its expert answer status, recent
 * chat messages, the best remarks and a paged list of peer remarks. The question id comes from
 * launch extras or, for scheme launches, from the URI query. initAdapters builds the list sources
 * and calls loadQuestionDetail. When the detail arrives, onQuestionDetailLoaded binds the views
 * and then starts the best-remark, remark-page and (for expert questions) recent-message loads.
 * Network callbacks run on FutureUtils' executor and update shared lists such as remarks,
 * bestRemarks and messageList. EventBus events for login, assignment acceptance and supplements
 * trigger reloads while the activity is registered, from onCreate to onDestroy.
 */
package com.calnolor.android.ui.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.event.AcceptAssignEvent;
import com.calnolor.android.event.LoginEvent;
import com.calnolor.android.event.SupplementaryEvent;
import com.calnolor.android.event.SupplementaryMessageClickEvent;
import com.calnolor.android.helper.ContentReadDb;
import com.calnolor.android.helper.ResultCallback2;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.FavoriteRYAPI;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.RemarkRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.Assign;
import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ryapi.bean.Message;
import com.calnolor.android.ryapi.bean.QuestionRemark;
import com.calnolor.android.ryapi.bean.Supplementary;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.OperateCommentRequest;
import com.calnolor.android.tim.model.BaseMessage;
import com.calnolor.android.ui.common.activity.BaseRemarkActivity;
import com.calnolor.android.ui.common.activity.RemarkDetailActivity;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.ui.main.home.SupplementaryActivity;
import com.calnolor.android.ui.main.home.dialogs.ActionSheetDialog;
import com.calnolor.android.ui.main.home.dialogs.DeleteReasonDialog;
import com.calnolor.android.ui.main.share.activitys.BestAnswerShareActivity;
import com.calnolor.android.ui.quiz.adapter.MessageAdapter;
import com.calnolor.android.ui.quiz.adapter.QuestionBottomBarHolder;
import com.calnolor.android.ui.quiz.adapter.QuestionStatusBarHolder;
import com.calnolor.android.ui.quiz.adapter.QuestionStatusHolder;
import com.calnolor.android.ui.quiz.popup.InviteAnswerDialog;
import com.calnolor.android.utils.CountFormatter;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.utils.ShareUtil;
import com.calnolor.android.view.FilterMenuPop;
import com.calnolor.android.view.FirstApproveUtil;
import com.calnolor.android.view.NoNetworkView;
import com.calnolor.android.view.SupplementaryDialog;
import com.mivolia.media.PickerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.util.placeholder.CountedAdapterSource;
import app.util.placeholder.PlaceholderAdapterSource;
import ldk.util.logger.Logger;
import ldk.util.slipview.SlipRootView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionDetailsActivity extends BaseRemarkActivity implements NoNetworkView.OnRetryListener {

    /**
     * Extra key for the question id; scheme launches read it as a URI query parameter instead.
     */
    public static final String QUESTION_ID = "question_id";
    /**
     * Extra key for a URL that onCreate parses into deepLinkUri; handleDeepLinkUri consumes it
     * once after the best remarks load.
     */
    public static final String QUESTION_DEAL_WITH_URL_KEY = "question_deal_with_url";
    /**
     * Extra key asking the screen to open the invite-answer dialog once the question is first
     * bound.
     */
    public static final String ARG_COMMIT = "arg_commit";
    private static final String TAG = "QuestionDetailsActivity";
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.slip_root_view)
    SlipRootView slipRootView;
    @BindView(R.id.fl_question_delete)
    View questionDelete;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_supplement)
    TextView tvSupplement;
    @BindView(R.id.no_network)
    NoNetworkView mNoNetworkView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    QuizRYAPI quizApi;
    private String questionId;
    /**
     * One-shot flag: bindQuestion shows the invite dialog while it is true and then clears it, so
     * later reloads do not reopen the dialog.
     */
    private boolean commitOnOpen = false;
    private QuestionStatusBarHolder statusBarHolder;
    private QuestionStatusHolder statusHolder;
    private QuestionBottomBarHolder bottomBarHolder;
    private PlaceholderAdapterSource topHeaderAdapter;
    private Answer answer;
    private SupplementaryDialog supplementaryDialog;
    /**
     * Gates scrollToRemark: it stays false until either no recent messages are needed or they have
     * been loaded, so the scroll does not run before the message rows exist.
     */
    private boolean latestMessageFine;
    private MessageAdapter messageAdapter;
    private PlaceholderAdapterSource emptyViewAdapter;
    /**
     * Set when the activity was launched through a URI scheme; finishAndReturn then opens the main
     * screen if nothing is left underneath.
     */
    private boolean fromScheme = false;
    private List<BaseMessage> messageList = new ArrayList<BaseMessage>();
    private List<CommonRemark> bestRemarks = new ArrayList<CommonRemark>();
    /**
     * Adapter over bestRemarks, shared by reference, so clearing and refilling the list followed
     * by notifyDataSetChanged updates the rows.
     */
    private RemarkListAdapter bestRemarkAdapter =
            new RemarkListAdapter(this, bestRemarks);
    private FilterMenuPop filterMenu;
    /**
     * Read from the "finish_goto_main" extra; onResume uses it to switch the main activity to its
     * first tab.
     */
    private boolean finishGotoMain;
    //解析出来的uri
    private Uri deepLinkUri;

    public static void start(Context context, String questionId) {
        startWithFinishFlag(context, questionId, false);
    }

    public static void startWithArgument(Context context, String questionId, int gotoArgument) {
        startFull(context, questionId, false, gotoArgument);
    }

    public static void startWithFinishFlag(Context context, String questionId, boolean
            finishGotoMain) {
        startFull(context, questionId, finishGotoMain, 0);
    }

    /**
     * Every launch helper ends here or in startWithCommit, so the extra keys written here are the
     * ones initData and subclasses read back.
     */
    public static void startFull(Context context, String questionId, boolean finishGotoMain, int
            gotoArgument) {
        Intent intent = new Intent(context, QuestionDetailsActivity.class);
        intent.putExtra(QUESTION_ID, questionId);
        intent.putExtra("finish_goto_main", finishGotoMain);
        intent.putExtra("argument_goto", gotoArgument);
        context.startActivity(intent);
    }

    /**
     * Like startFull, but also sets finishGotoMain and ARG_COMMIT, so the invite dialog opens as
     * soon as the question is bound.
     */
    public static void startWithCommit(Activity context, String questionId) {
        Intent intent = new Intent(context, QuestionDetailsActivity.class);
        intent.putExtra(QUESTION_ID, questionId);
        intent.putExtra("finish_goto_main", true);
        intent.putExtra(ARG_COMMIT, true);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // messageAdapter is created in initData, so this line requires initData to have run first,
        // or it fails with a null reference.
        messageAdapter.setPositionMapper(adapter);
        String url = getIntent().getStringExtra(QUESTION_DEAL_WITH_URL_KEY);
        if (!TextUtils.isEmpty(url)) {
            // A malformed deep-link URL is only logged; deepLinkUri stays null and the screen
            // opens normally.
            try {
                deepLinkUri = Uri.parse(url);
            } catch (Exception e) {
                Logger.verbose(TAG, e.getMessage(), e);
            }
        }
        commitOnOpen = getIntent().getBooleanExtra(ARG_COMMIT, false);
    }

    @Override
    protected void onDataChanged() {
        //如果答案不为空即可分享
        if (answer != null) {
            String url = getString(R.string.share_address) +
                    "/shareIssue.html?id=" + questionId;
            String description = answer.question.text_content;
            List<String> images = answer.question.image_list;
            ShareUtil.shareLink(
                    this,
                    ShareUtil.buildShareMedia(
                            this,
                            url,
                            description,
                            "康桥问答， 影像医生提问， 同行讨论， 专家解答",
                            ListUtils.isNullOrEmpty(images) ? null : images.get(0)
                    ),
                    answer.question.text_content,
                    new ShareUtil.ShareListener(this)
            );
        }
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_question_details);
        ButterKnife.bind(this);
        findViewById(R.id.btn_back).setOnClickListener(this::onBackButtonClicked);

        slipRootView.setPreviousActivity(this::currentActivity);

        if (fromScheme) slipRootView.setEatBack(false);

        // A non-empty scheme means the intent came from a URI, so the id is read from its query
        // instead of the extras.
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        finishGotoMain = intent.getBooleanExtra("finish_goto_main", false);

        if (TextUtils.isEmpty(scheme)) {
            questionId = intent.getStringExtra(QUESTION_ID);
        } else {
            Uri uri = intent.getData();
            questionId = uri.getQueryParameter(QUESTION_ID);
            Logger.verbose("Question", "uri is %s  mQuestionId is %s.", uri.toString(), questionId);
            fromScheme = true;
        }

        // Every load request needs the id, so the screen refuses to continue without one.
        if (TextUtils.isEmpty(questionId))
            throw new IllegalStateException("问题Id不能为空");

        quizApi = ryClient.create(QuizRYAPI.class);
        refreshLayout.setColorSchemeResources(R.color.colore93a3a);
        // Pull-to-refresh reloads the whole detail, which in turn reloads the best remarks and the
        // first remark page.
        refreshLayout.setOnRefreshListener(this::loadQuestionDetail);

        // The adapter wraps messageList by reference; onRecentMessagesLoaded refills that list in
        // place.
        messageAdapter = new MessageAdapter(messageList);
        messageAdapter.setChatType(MessageAdapter.ChatType.QUESTION_ANSWER_TYPE);
    }

    void onBackButtonClicked(View view) {
        finishAndReturn();
    }

    Activity currentActivity() {
        return ServiceProvider.getActivityCallback(this).getActivity();
    }

    //现在是自己处理回退事件
    @Override
    public void onBackPressed() {
        // The input panel gets the first chance to consume back; only when it reports nothing to
        // do does the screen close.
        if (!inputPanel.sendAndReset()) finishAndReturn();
    }

    /**
     * After finish, a null top activity means this screen was the only one; for scheme launches
     * the main screen is started so the user does not leave the app.
     */
    private void finishAndReturn() {
        finish();
        Activity topActivity = ServiceProvider.getActivityCallback(this).getActivity();
        if (fromScheme && topActivity == null) {
            MainActivity.start2(this, 0);
        }
    }

    @Override
    protected void onRemarkReplied(CommonRemark remark) {

        //判断自己当前是不是专家，是则提供评论评论的操作
        UserManager userManager = ServiceProvider.getUserManager(this);
        // The sheet is offered only to a logged-in super expert on a consultation, and only for
        // remarks the author has not already marked best.
        if (userManager.isLoggedIn()
                && userManager.getUser().isSuperExpert()
                && answer != null
                && answer.question.isConsultation()
                && !remark.isBestByAuthor()) {

            //提问者的回复不能设置为最佳
            if (Objects.equals(answer.question.creator_id, remark.getRemark().from)) {
                Toast.makeText(this, "提问者的回答不能被设置为最佳回答", Toast.LENGTH_SHORT).show();
                return;
            }

            Logger.verbose(TAG, "question, onRemarkLongPressed");
            ActionSheetDialog dialog = new ActionSheetDialog();
            // The single sheet entry toggles: a remark already marked best offers cancel, any
            // other offers set.
            boolean best = remark.isBest();

            String string = best ? "取消设置为最佳答案" : "设置为最佳答案";
            ActionSheetDialog.ActionSheetAdapter adapter =
                    new ActionSheetDialog.ActionSheetAdapter(Collections.singletonList(string));
            adapter.setListener(
                    holder -> onBestAnswerChosen(dialog, best, remark, holder));
            dialog.setTitle(remark.from_user_info.name + ": " + remark.getRemark().content);
            dialog.setAdapter(adapter);
            dialog.show(getFragmentManager(), "bestAnswer");
        }
    }

    /**
     * Dismisses the sheet first, then sends the request opposite to the remark's current best
     * state.
     */
    void onBestAnswerChosen(ActionSheetDialog dialog, boolean best,
                            CommonRemark remark, RecyclerView.ViewHolder v) {
        dialog.dismiss();
        if (best) cancelBestAnswer(remark);
        else setBestAnswer(remark);
    }

    private void cancelBestAnswer(CommonRemark remark) {
        quizApi.cancelOptimum(new RemarkRYAPI.RemarkDetailRequest(remark.getRemark().id))
                .thenAcceptAsync(this::onOptimumResult, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * On success both the best-remark list and the first remark page are reloaded, because a
     * remark moves between them.
     */
    void onOptimumResult(Result result) {
        if (!result.toastError(this)) {
            loadRemarkQuiz();
            loadRemarks(true);
        }
    }

    private void setBestAnswer(CommonRemark remark) {
        quizApi.setOptimum(new RemarkRYAPI.RemarkDetailRequest(remark.getRemark().id))
                .thenAcceptAsync(this::onSetOptimumResult, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void onSetOptimumResult(Result result) {
        if (result.toastError(this)) return;
        loadRemarkQuiz();
        loadRemarks(true);
    }

    private void loadRemarkQuiz() {
        // Fetches up to 50 remarks from offset 0 with the optimum flag set, so only best remarks
        // come back.
        QuizRYAPI.MessageQuiz messageQuiz = new QuizRYAPI.MessageQuiz(questionId, 0, 50);
        messageQuiz.optimum = true;
        quizApi.queryQuestionRemark(messageQuiz)
                .thenAcceptAsync(this::onRemarkListLoaded, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.networkErrorHandler(mNoNetworkView));
    }

    /**
     * 最佳回复返回
     */
    void onRemarkListLoaded(ListResult result) {
        if (result.toastError(this)) return;

        bestRemarks.clear();
        List list = result.getList();
        bestRemarks.addAll(list);

        // Peer discussion count is the total minus each best remark and its replies, e.g.
        // remark_num 20 with best remarks having 3 and 0 replies gives 20-1-3-1-0 = 15.
        int count = answer.question.remark_num;

        for (CommonRemark bestRemark : bestRemarks) {
            //最佳回复本身不计入
            count = count - 1;
            //去除讨论的数量
            count = count - bestRemark.getRemark().reply_num;
        }
        //更新讨论总数，最小值是0
        updateRemarkCount(Math.max(0, count));
        // refresh remark count
        remarkHolder.tvRemarkNum.setText(
                CountFormatter.formatCountOrDefault(answer.question.remark_num, "讨论"));

        bestRemarkAdapter.notifyDataSetChanged();
        // Runs here so the deep link is handled once the best remarks it refers to are present.
        handleDeepLinkUri();
    }

    public boolean isConsultation() {
        return answer != null && answer.question.isConsultation();
    }

    /**
     * Whether the user may set the best answer: a logged-in super expert on a consultation, the
     * condition of onRemarkReplied's sheet.
     */
    public boolean canSetOptimum() {
        UserManager userManager = ServiceProvider.getUserManager(this);
        return userManager.isLoggedIn() && userManager.getUser().isSuperExpert() && isConsultation();
    }

    /**
     * Reads answer without a null check, so it may only be called once the detail has loaded.
     */
    public boolean isAuthorEditable() {
        boolean editable = false;
        // Editable only when the author has not chosen answerers and the question does not need an
        // expert answer.
        if (!answer.if_author_has_set_choose_user_list &&
                !RYApiUti.isTrue(answer.question.need_expert_answer_flag)) {
            String userId = ServiceProvider.getUserManager(this).getUserId();
            if (answer.question.creator_id.equals(userId)) {
                // 两天之内
                editable = DateUtils.millisSince(answer.question.create_time) <= 172800000L;
            }
        }
        return editable;
    }

    /**
     * Refresh asks from offset 0; paging asks from the current remarks size, e.g. 20 loaded
     * remarks request items 20 to 29.
     */
    private void loadRemarks(boolean refresh) {
        pager.setLoading(true);
        pager.setNoMore(false);
        QuizRYAPI.MessageQuiz messageQuiz = new QuizRYAPI.MessageQuiz(
                questionId,
                !refresh ? remarks.size() : 0,
                10
        );
        // The sort order follows the toggle on the post header.
        messageQuiz.if_default = postViewHolder.defaultSort;
        quizApi.queryQuestionRemark(messageQuiz)
                .thenAcceptAsync(result -> onRemarkPageLoaded(refresh, result), FutureUtils.getExecutor())
                .whenCompleteAsync(this::onRemarkPageFailed, FutureUtils.getExecutor());
    }

    void onRemarkPageLoaded(boolean refresh, ListResult result) {
        if (result.hasError()) {
            Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            List list = result.getList();
            // A page shorter than the requested 10 ends paging, e.g. 7 items marks no more.
            if (ListUtils.size(list) < 10) pager.setNoMore(true);
            // Clearing only after a successful response keeps the old list visible when a refresh
            // fails.
            if (refresh) remarks.clear();
            remarks.addAll(list);
            updateEmptyState();
            refreshRemarks(result.total);
        }
        scrollToRemark();
    }

    /**
     * Called on every completion; throwable is non-null only when the request or
     * onRemarkPageLoaded failed, and then paging stops.
     */
    void onRemarkPageFailed(Void unused, Throwable throwable) {
        if (throwable != null) pager.setNoMore(true);
        pager.setLoading(false);
        FutureUtils.networkErrorHandler(mNoNetworkView).accept(unused, throwable);
        messageFine = true;
        scrollToRemark();
    }

    @Override
    protected void onRemarkPosted() {
        loadRemarks(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        inputPanelHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Entry point for all full reloads: first open, pull-to-refresh, retry, login, accepted
     * assignment, supplements and returning from remark detail.
     */
    final void loadQuestionDetail() {
        pager.setLoading(true);
        quizApi.queryQuestionDetail(new QuizRYAPI.QuizRequest(questionId))
                .thenAcceptAsync(this::onQuestionDetailLoaded, FutureUtils.getExecutor())
                .whenCompleteAsync(this::onQuestionDetailFailed, FutureUtils.getExecutor());
    }

    /**
     * A not_found error shows the deleted overlay instead of a toast; other errors toast the error
     * name.
     */
    void onQuestionDetailLoaded(SingleResult result) {
        if (result.hasError()) {
            if ("not_found".equals(result.getError().getName())) {
                //已被删除时呈现出删除状态
                questionDelete.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(this, result.getError().getName(), Toast.LENGTH_SHORT).show();
            }
        } else {
            answer = (Answer) result.getResult();
            bindQuestion(answer);
            // For anonymous questions both remark adapters learn the questioner id.
            if (RYApiUti.isTrue(answer.question.anonymous)) {
                remarkAdapter.setUserId(answer.questioner_info.id);
                bestRemarkAdapter.setUserId(answer.questioner_info.id);
            }

            // Only questions needing an expert answer bind the answer area; messages are fetched
            // only when an assignment exists, otherwise the scroll gate opens at once.
            if (RYApiUti.isTrue(answer.question.need_expert_answer_flag)) {
                bindAnswer(answer);
                if (answer.assign != null) {
                    loadRecentMessages(answer);
                } else {
                    latestMessageFine = true;
                }
            } else {
                latestMessageFine = true;
            }
            loadRemarkQuiz();
            loadRemarks(true);
        }
    }

    /**
     * Despite its name this runs after every detail request, so the refresh spinner always stops
     * and any pending scroll is applied.
     */
    void onQuestionDetailFailed(Void unused, Throwable throwable) {
        refreshLayout.setRefreshing(false);
        FutureUtils.networkErrorHandler(mNoNetworkView).accept(unused, throwable);
        applyPendingScroll();
        playVideoInView(recyclerview);
    }

    private void loadRecentMessages(Answer answer) {
        // Requests the latest six messages, e.g. message_count 10 gives offset 4 and message_count
        // 3 gives offset 0.
        int offset = Math.max(0, answer.message_count - 6);
        final String answererTencentId = UserInfo.serverId2TencentId(answer.assign.answerer_id);
        final String patientTencentId = UserInfo.serverId2TencentId(
                answer.questioner_info.id);
        // Without an answerer id on the messaging side no request is sent.
        if (!TextUtils.isEmpty(answererTencentId)) {
            QuizRYAPI.MessageQuiz messageQuiz = new QuizRYAPI.MessageQuiz(questionId, offset, 6);
            quizApi.queryMessageQuiz(messageQuiz)
                    .thenAcceptAsync(result -> onRecentMessagesLoaded(answererTencentId, result),
                            FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        }
    }

    @SuppressWarnings("unchecked")
    void onRecentMessagesLoaded(String answererTencentId, ListResult result) {
        if (result.hasError()) {
            Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            List list = result.getList();
            // The list is replaced, not appended, so repeated reloads do not duplicate messages.
            messageList.clear();
            for (Message sm : (List<Message>) list) {
                User user = new User();
                user.id = UserInfo.serverId2TencentId(sm.from);
                BaseMessage message;
                message = BaseMessage.fromServerMessage(sm, user);
                // Messages from anyone other than the answerer are placed on the left.
                message.setIsLeft(!answererTencentId.equals(user.id));
                messageList.add(message);
            }
            messageAdapter.notifyDataSetChanged();

            latestMessageFine = true;
            scrollToRemark();
        }
    }

    /**
     * Static so it can be called from other screens with any approve TextView; the view's selected
     * state stands for the current approval.
     */
    public static void onApproveClicked(final TextView view, final Answer answer) {
        final Context context = view.getContext();
        // Returns early when checkUserStatus rejects the current user.
        if (!DialogUtils.checkUserStatus((Activity) context))
            return;
        if (answer.answerer_info.id.equals(ServiceProvider.getUserManager(context).getUserId())) {
            Toast.makeText(context, "不能给自己的回答点赞同", Toast.LENGTH_SHORT).show();
        } else {
            // approved is captured before the optimistic change below, so the request and the
            // rollback both use the original state.
            final boolean approved = view.isSelected();
            // if not approved then check for first approving.
            final Runnable realAction = new Runnable() {

                @Override
                public void run() {
                    ServiceProvider.getRetrofit(context).create(QuizRYAPI.class).approveOfAnswer
                            (new QuizRYAPI.ApproveAnswerRequest(answer))
                            .thenAcceptAsync(result -> {
                                // Throwing here turns a server error into a failed future, so the
                                // whenCompleteAsync step below rolls back.
                                if (result.toastError(context)) {
                                    // 抛出异常以便在后面回滚赞同数
                                    throw new IllegalStateException("异常， 用于处理赞同数");
                                }
                                Toast.makeText(context, approved ? "取消赞同该答案" : "赞同该答案",
                                        Toast.LENGTH_SHORT).show();
                            }, FutureUtils.getExecutor())
                            .whenCompleteAsync((unused, throwable) -> {
                                // Reverses the optimistic change below, e.g. approving adds 1 and
                                // selects, so a failure subtracts 1 and deselects.
                                if (throwable != null) {
                                    CountFormatter.addToCount(view, approved ? 1 : -1, "赞同");
                                    view.setSelected(approved);
                                }
                            }, FutureUtils.getExecutor());

                    // This optimistic update runs right after the request is sent, before any
                    // response.
                    CountFormatter.addToCount(view, approved ? -1 : 1, "赞同");
                    view.setSelected(!approved);
                }

            };
            // Only a new approval may go through the first-approve prompt; withdrawing runs
            // immediately.
            if (!approved) FirstApproveUtil.showFirstApprove(view.getContext(), realAction);
            else realAction.run();
        }
    }

    private void bindAnswer(final Answer answer) {
        ensureStatusBarHolder();
        ensureStatusHolder();
        ensureBottomBarHolder();
        // May be null when logged out, which the assigning branch checks before calling getUser.
        String userId = accountManager.getUserId();

        statusBarHolder.bind(answer, userId);
        bottomBarHolder.bind(answer, userId, this);
        // The tap is routed to the static handler with the holder's approve view.
        statusHolder.tvApprove.setOnClickListener(view -> onApproveTapped(answer, view));

        // While assigning, users who are logged out or are not question experts get the limited
        // view. userId is checked first, so getUser is only reached with a user id present.
        if (answer.question.status.equals("assigning")) {
            if (userId == null || (!accountManager.getUser().isQuestionExpert())) {
                //非专家仅提供查看指定专家信息，详细指派情况并不提供
                statusHolder.showAssigning(false, (first, second) -> {
                });
            } else {
                // Experts ask the server for their own assignment; onAssignStatusLoaded decides
                // whether to offer acceptance.
                quizApi.questionMyAssign(new QuizRYAPI.QuestionIdRequest(questionId))
                        .thenAcceptAsync(this::onAssignStatusLoaded, FutureUtils.getExecutor())
                        .whenComplete(FutureUtils.exceptionHandler());
            }
        } else {
            statusHolder.bind(answer, userId);
        }
    }

    void onApproveTapped(Answer answer, View v) {
        onApproveClicked(statusHolder.tvApprove, answer);
    }

    void onAssignStatusLoaded(SingleResult result) {
        if (result.hasError()) return;
        // A non-null result means this user has an assignment; its id is read later by
        // onAssignAccepted.
        boolean assigned = result.getResult() != null;
        statusHolder.showAssigning(assigned,
                (first, second) -> onAssignAccepted(result, first, second));
    }

    void onAssignAccepted(SingleResult result, String unusedFirst, String unusedSecond) {
        acceptAssign(((Assign) result.getResult()).id, questionId);
    }

    private void acceptAssign(String assignPostId, final String questionId) {
        quizApi.accpetQuiz(new QuizRYAPI.AssignRequist(assignPostId))
                .thenAcceptAsync(acceptResult -> onAcceptResult(questionId, acceptResult), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * On success the user is taken into the question's conversation screen.
     */
    void onAcceptResult(String questionId, SingleResult result) {
        if (result.hasError()) {
            Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            QuestionConversationActivity.start(this, questionId);
        }
    }

    private void bindQuestion(final Answer answer) {

        ensurePostContentHolder();
        ensurePostViewHolder();
        ensureRemarkHolder();
        postContentHolder.bindAnswer(answer);

        List<Supplementary> supplementaries = answer.supplementaryList;
        // An empty or null list leaves the current supplements in place.
        if (!ListUtils.isNullOrEmpty(supplementaries)) {
            this.supplementaries.clear();
            this.supplementaries.addAll(supplementaries);
            quizAdapter.notifyDataSetChanged();
        }

        UserManager userManager = ServiceProvider.getUserManager(this);
        boolean isCreator = answer.question.creator_id.equals(userManager.getUserId());
        // Admins get the more menu; the supplement button is shown only to a creator who is not an
        // admin.
        boolean isAdmin = userManager.isLoggedIn() && userManager.getUser().isAdmin();
        //更多菜单只有管理员可见，补充按钮只有非管理员的提问者可见
        ivMore.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        tvSupplement.setVisibility(!isAdmin && isCreator ? View.VISIBLE : View.GONE);
        //大于等于5时，按钮变灰，提示不能再进行补充了
        tvSupplement.setSelected(ListUtils.size(answer.supplementaryList) < 5);
        tvSupplement.setOnClickListener(view -> onSupplementClicked(answer, view));
        ivMore.setOnClickListener(view -> showMoreMenu(isCreator, view));
        // Both run after the holders exist so a requested jump area can be shown once.
        attachTopAdapterIfNeeded();
        attachEmptyAdapterIfNeeded();
        picturePopup.setData(answer.question.video_list, answer.question.image_list,
                answer.supplementaryList);
        remarkHolder.setApproveVisible(false);
        remarkHolder.ivFavorite
                .setSelected(RYApiUti.isTrue(answer.has_collected));

        // The best-answer control appears only while isAuthorEditable holds.
        remarkAdapter.setShowBestAnswer(isAuthorEditable());

        remarkHelper.saveSupplementaryRecord(userManager.getUserId(), answer.question,
                ListUtils.size(answer.supplementaryList));

        //打开页面时要求直接邀请回答
        if (commitOnOpen) {
            new InviteAnswerDialog(this).show(
                    answer.question.device_category_list,
                    questionId,
                    String.valueOf(answer.question.reward_coin),
                    () -> {
                    });
            commitOnOpen = false;
        }
    }

    void onSupplementClicked(Answer answer, View view) {
        // Opens the picker with arguments only while under the limit; otherwise it only toasts.
        if (tvSupplement.isSelected()) {
            Logger.verbose(TAG, "点击了补充问答按钮");
            Bundle argument = new Bundle();
            argument.putString("question_or_post_id", questionId);
            argument.putBoolean("is_consult", answer.question.isConsultation());
            argument.putBoolean("is_question", true);
            if (answer.answerer_info != null) {
                String group_id = answer.question.group_id;
                argument.putString("argument_group_id", group_id);
                // The message counts the new supplement, e.g. 2 existing supplements give 3.
                String message = "我对这个问题进行了" + (ListUtils.size(answer.supplementaryList) + 1)
                        + "次补充说明，该功能需要安装最新版本才可查看，请安装体验。";
                argument.putString("argument_message", message);
            }
            PickerActivity.Companion.start(this, 12, argument,
                    SupplementaryActivity.class.getName());
        } else {
            Toast.makeText(this, "每个提问只能补充5次", Toast.LENGTH_SHORT).show();
        }
    }

    void showMoreMenu(boolean isCreator, View view) {
        Logger.verbose(TAG, "管理员，点击更多按钮");

        // The popup is created on first use and then reused; only its item list is rebuilt each
        // time.
        if (filterMenu == null) {
            filterMenu = new FilterMenuPop(ivMore, DensityUtils.dp2px(this, 10.0F),
                    -DensityUtils.dp2px(this, 20.0F));
        }

        List<String> elements = new ArrayList<String>();
        elements.add("删除");

        // The extra entry lets an admin who is also the creator reach supplements, since the
        // button is hidden for admins.
        if (isCreator) {
            elements.add("补充");
        }

        FilterMenuPop.PureTextAdapter adapter = new FilterMenuPop.PureTextAdapter(elements);
        adapter.setListener(this::onMenuItemClicked);
        filterMenu.show(adapter);
    }

    void onMenuItemClicked(RecyclerView.ViewHolder itemView) {
        filterMenu.dismiss();
        int position = itemView.getAdapterPosition();
        Logger.verbose(TAG, "admin adapter onItemClick and position is %d.", position);
        // Position 0 is always delete; any other position can only be the supplement entry.
        if (position == 0) {
            showAdminDeleteDialog();
        } else {
            tvSupplement.performClick();
        }
    }

    private void showAdminDeleteDialog() {
        // Nothing happens before the detail loads; the chosen reason arrives in
        // onDeleteReasonSelected.
        if (answer != null) {
            Logger.verbose(TAG, "adminDelete,");
            new DeleteReasonDialog().show(getFragmentManager(), "adminDelete");
        }
    }

    private void attachEmptyAdapterIfNeeded() {
        // gotoArea is reset to 0 after use so the state view is shown only once per request.
        if (gotoArea == 3) {
            showStateView(emptyViewAdapter);
            gotoArea = 0;
        }
    }

    private void attachTopAdapterIfNeeded() {
        if (gotoArea == 1) {
            showStateView(topHeaderAdapter);
            gotoArea = 0;
        }
    }

    @Override
    protected void onSendRemark(final String remark, final CommonRemark replyTo,
                                @Nullable final List<String> images) {
        com.umeng.analytics.MobclickAgent.onEvent(this, replyTo == null
                ? "ryb_wd_xiangqing_huidatijiao" : "ryb_wd_xiangqing_huifutijiao");

        // A null replyTo posts a top-level remark; otherwise the reply targets replyTo's remark.
        CommonRemark.Remark replyRemark = replyTo == null ? null : replyTo.getRemark();
        inputPanel.addQuizRemark(questionId, remark, replyRemark, images, new ResultCallback2<String>() {
            @Override
            public void onSuccess(String id) {
                // A null id comes when the request has ended; only the empty state is refreshed.
                if (id != null) {
                    QuestionRemark qr = new QuestionRemark();
                    CommonRemark.fakeRemark(QuestionDetailsActivity.this, qr, replyTo, remark,
                            images);
                    qr.getRemark().id = id;
                    // Only top-level remarks are inserted, at index 0; replies just trigger a
                    // redraw.
                    if (replyTo == null) {
                        remarks.add(0, qr);
                    }
                    remarkAdapter.notifyDataSetChanged();
                } else {
                    updateEmptyState();
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    protected void onRemarkVisibility(boolean visible) {
        Toast.makeText(this, visible ? "赞同该回答" : "取消赞同该回答", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPrepareList() {
        loadRemarks(false);
    }

    @NonNull
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerview;
    }

    @Override
    protected void initAdapters() {
        addHeaderItems();
        addFooterItems();
        // The best-answer heading placeholder sits just before the best remarks it labels.
        emptyViewAdapter = new PlaceholderAdapterSource(this::createBestAnswerHeader);
        adapter.addSource(emptyViewAdapter);
        adapter.addSource(new CountedAdapterSource(bestRemarkAdapter));
        bestRemarkAdapter.setListener(this::onRemarkItemClicked);
        bestRemarkAdapter.setPositionResolver(adapter);

        initTopAdapter();
        initRemarkHeaderAdapter();
        adapter.addSource(new CountedAdapterSource(messageAdapter, 14));

        initFooterAdapter();
        ensureQuizAdapter();
        initRemarkAdapter();
        initLoadMore();

        // The first load starts only after all sources exist, so result callbacks never find a
        // missing adapter.
        loadQuestionDetail();
        // Keeps the best-answer heading hidden whenever there are no best remarks, e.g. after a
        // reload returns none.
        bestRemarkAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (bestRemarks.size() == 0) emptyViewAdapter.hide();
                else emptyViewAdapter.show();
            }
        });
    }

    View createBestAnswerHeader(Context parent) {
        return DensityUtils.inflate(recyclerview, R.layout.layout_best_answer);
    }

    void onRemarkItemClicked(RecyclerView.ViewHolder item) {
        // The adapter maps the shared list position back to an index in bestRemarks.
        int position = adapter.getPosition(item);
        if (!DialogUtils.checkUserStatus(this)) return;
        CommonRemark remark = bestRemarks.get(position);
        // A remark without replies is handled in place; one with replies opens its detail screen.
        if (remark.getRemark().reply_num < 1) handleRemark(remark);
        else RemarkDetailActivity.start(this, remark);
    }

    @Override
    protected void updateFavoriteState(ImageView favoriteView) {
        super.updateFavoriteState(favoriteView);
        com.umeng.analytics.MobclickAgent.onEvent(this, "ryb_wd_xiangqing_shoucang");
        toggleFavorite(favoriteView, questionId, FavoriteRYAPI.FavoriteBean.TYPE_QUESTION_CASE);
    }

    private void initTopAdapter() {
        topHeaderAdapter = new PlaceholderAdapterSource(this::createStatusBarView);
        adapter.addSource(topHeaderAdapter);
    }

    /**
     * The three create methods reuse the holders that bindAnswer fills, so both share the same
     * views.
     */
    View createStatusBarView(Context parent) {
        ensureStatusBarHolder();
        return statusBarHolder.rootView;
    }

    private void initRemarkHeaderAdapter() {
        adapter.addSource(
                new PlaceholderAdapterSource(this::createStatusView));
    }

    View createStatusView(Context parent) {
        ensureStatusHolder();
        return statusHolder.rootView;
    }

    private void initFooterAdapter() {
        adapter.addSource(
                new PlaceholderAdapterSource(this::createBottomBarView));
    }

    View createBottomBarView(Context parent) {
        ensureBottomBarHolder();
        return bottomBarHolder.rootView;
    }

    /**
     * These ensure methods create each holder once; bindAnswer and the placeholder factories call
     * them in either order.
     */
    private void ensureStatusBarHolder() {
        if (statusBarHolder == null) {
            statusBarHolder = new QuestionStatusBarHolder(getRecyclerView());
        }
    }

    private void ensureStatusHolder() {
        if (statusHolder == null) statusHolder = new QuestionStatusHolder(getRecyclerView());
    }

    private void ensureBottomBarHolder() {
        if (bottomBarHolder == null) bottomBarHolder = new QuestionBottomBarHolder(getRecyclerView
                ());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (statusBarHolder != null) {
            // Restarts the status bar's timed state, which onPause cancels.
            if (answer != null) statusBarHolder.onResume(answer);
        }
        if (finishGotoMain) {
            MainActivity mainActivity = ServiceProvider.getActivityCallback(this)
                    .getMainActivity();
            if (mainActivity != null) {
                mainActivity.selectTab(0);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (statusBarHolder != null) statusBarHolder.cancelTimer();
    }

    @Override
    protected void ensurePostViewHolder() {

        super.ensurePostViewHolder();
        postViewHolder.tvName.setText("同行讨论");

    }


    /**
     * Handles an optimum_notice link once: the share screen opens only for a non-empty uuid not
     * yet read by this user, and deepLinkUri is then cleared so later reloads skip it.
     */
    private void handleDeepLinkUri() {
        if (deepLinkUri != null) {
            String fragment = deepLinkUri.getFragment();
            if ("optimum_notice".equals(fragment)) {
                ContentReadDb readDb = new ContentReadDb(this);
                String userId = ServiceProvider.getUserManager(this).getUserId();
                String uuid = deepLinkUri.getQueryParameter("uuid");
                //如果uuid已经读过就直接不进行处理
                if (!TextUtils.isEmpty(uuid) && !readDb.isContentRead(userId, uuid)) {
                    Intent intent = new Intent(this, BestAnswerShareActivity.class);
                    intent.putExtra("question_id", questionId);
                    intent.putExtra("uuid", uuid);
                    String remarkId = deepLinkUri.getQueryParameter("remark_id");
                    intent.putExtra("remark_id", remarkId);
                    Logger.verbose(TAG, "goto BestAnswerShare, and questionId is %s, remarkId is " +
                            "%s, uuid is %s", questionId, remarkId, uuid);
                    startActivity(intent);
                }
            }

            deepLinkUri = null;
        }
    }

    /**
     * Static helper; on success it sets optimum to 2 on the local remark and reports true. A
     * server error reports code -1, and a thrown failure reports -2 with its message.
     */
    public static void showSetBestAnswerSheet(View view, CommonRemark remark,
                                              final ResultCallback2<Boolean> callback) {
        ActionSheetDialog dialog = new ActionSheetDialog();
        ActionSheetDialog.ActionSheetAdapter adapter =
                new ActionSheetDialog.ActionSheetAdapter(Collections.singletonList("设置为最佳回答 (不可取消)"));
        adapter.setListener(holder -> {
            ServiceProvider.getRetrofit(view.getContext()).create(QuizRYAPI.class)
                    .setOptimum(new RemarkRYAPI.RemarkDetailRequest(remark.getRemark().id))
                    .thenAcceptAsync(result -> {
                        if (result.toastError(view.getContext())) {
                            callback.onError(-1, result.getError().getName());
                        } else {
                            remark.getRemark().optimum = 2;
                            callback.onSuccess(Boolean.valueOf(true));
                        }
                    }, FutureUtils.getExecutor())
                    .whenCompleteAsync((unused, throwable) -> {
                        if (throwable != null) {
                            callback.onError(-2, throwable.getMessage());
                        }
                    }, FutureUtils.getExecutor());
            // The sheet closes right after the request is sent, without waiting for the result.
            dialog.dismiss();
        });
        dialog.setAdapter(adapter);
        dialog.setTitle(remark.from_user_info.name + ": " + remark.getRemark().content);
        dialog.show(DensityUtils.getActivity(view.getContext()).getFragmentManager(),
                "setBestAnswer");
    }

    @Override
    protected void onRemarkClicked(CommonRemark commonRemark) {
        showSetBestAnswerSheet(recyclerview, commonRemark, new ResultCallback2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // After a best answer is set, the detail is reloaded and the best-answer control
                // is hidden.
                if (data) {
                    loadQuestionDetail();
                    remarkAdapter.setShowBestAnswer(false);
                    remarkAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String errmsg) {
            }
        });
    }

    /**
     * True only for anonymous questions when userId is the questioner; non-anonymous questions
     * always return false.
     */
    @Override
    protected boolean shouldHandleInput(String userId) {
        //如果是匿名的情况,要看当前用户是不是提问者
        return answer != null && RYApiUti.isTrue(answer.question.anonymous) ? Objects
                .equals(answer.questioner_info.id, userId) : false;
    }

    @Override
    protected boolean handleRemark(CommonRemark commonRemark) {
        // Always returns true, whatever the parent handled; the event is logged only when it did
        // handle the remark.
        if (super.handleRemark(commonRemark)) {
            com.umeng.analytics.MobclickAgent.onEvent(this, "ryb_wd_xiangqing_huifu");
        }
        return true;
    }

    @Override
    public void onRetry() {
        loadQuestionDetail();
        loadRemarks(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAcceptAssignEvent(AcceptAssignEvent event) {

        com.orhanobut.logger.Logger.e("onAcceptAssignEvent", new Object[0]);

        // A matching event sets the scroll target to position 1 before reloading, so the scroll
        // happens once the reload completes.
        if (event.question_id.equals(questionId)) {
            pendingScrollPosition = 1;
            loadQuestionDetail();
        }
    }

    @Override
    protected void scrollToRemark() {
        // Defers to the parent only after the recent messages are settled.
        Logger.verbose(TAG, "dealWithScrollToRemark, and mLastestMessageFine: %b", latestMessageFine);
        if (latestMessageFine) super.scrollToRemark();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from remark detail may have changed remarks, so the whole question
        // is reloaded.
        if (requestCode == RemarkDetailActivity.REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            //重新加载问题详情
            loadQuestionDetail();
        }
    }

    @Override
    protected void onDeleteReasonSelected(String deleteReason) {
        quizApi.deleteQuestion(new OperateCommentRequest(questionId, deleteReason))
                .thenAcceptAsync(this::onDeleteResult, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * On success the deleted overlay covers the screen, the same view shown for a not_found load.
     */
    void onDeleteResult(SingleResult result) {
        if (!result.toastError(this)) {
            Toast.makeText(this, "成功删除问答", Toast.LENGTH_SHORT).show();
            questionDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewLogin(LoginEvent event) {
        loadQuestionDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupplementaryEvent(SupplementaryEvent event) {
        Logger.verbose(TAG, "onSupplementaryEvent, resourceId is %s.", event.resourceId);

        // Events for other resources do not reload, but with a loaded answer they still move the
        // scroll target to the row after the supplements, e.g. 2 supplements give 3.
        if (!TextUtils.isEmpty(event.resourceId)) {
            if (event.resourceId.equals(questionId)) {
                loadQuestionDetail();
            }
            //数量增长了，这里需要更新一下数量
            if (answer != null) {
                pendingScrollPosition = ListUtils.size(answer.supplementaryList) + 1;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupplementaryClickEvent(SupplementaryMessageClickEvent event) {
        // Only events raised from this screen's context are handled.
        if (this == event.context) {
            Logger.verbose(TAG, "onSupplementaryClickEvent");
            // supplementaryIndex is 1-based, e.g. index 2 reads element 1; an index above the list
            // size is only logged.
            if (answer != null && ListUtils.size(answer.supplementaryList) >= event
                    .supplementaryIndex) {
                if (supplementaryDialog == null) supplementaryDialog = new SupplementaryDialog
                        (this);
                try {
                    Supplementary supplementary = answer.supplementaryList.get(
                            event.supplementaryIndex - 1);
                    supplementaryDialog.showData(supplementary);
                } catch (ArrayIndexOutOfBoundsException e) {
                    Logger.verbose(TAG, "补充消息， 数组越界", new Object[]{e});
                }
            } else {
                Logger.verbose(TAG, "非法状态");
            }
        }
    }

}
