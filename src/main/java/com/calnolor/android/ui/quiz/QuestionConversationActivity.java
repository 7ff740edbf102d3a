/*
 * Shows one question's conversation screen. It loads the question's answer record over the network
 * and binds it into a status bar, post content and a user-info block placed around a chat list,
 * while QuizChatList drives the group chat. Each load ends in onAnswerLoaded on success, and then
 * always in onRequestError, both on the FutureUtils executor. The fromSupplement flag decides
 * whether the chat gets set up and how the list scrolls afterwards. Pull-to-refresh and EventBus
 * supplement events trigger reloads, and the list's load-more stays off until the first request
 * completes.
 */
package com.calnolor.android.ui.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.event.SupplementaryEvent;
import com.calnolor.android.event.SupplementaryMessageClickEvent;
import com.calnolor.android.event.SupplementaryMessageComeEvent;
import com.calnolor.android.helper.PermissionHelper;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.tim.QuizChatList;
import com.calnolor.android.ui.common.activity.AbstractDetailActivity;
import com.calnolor.android.ui.common.recognizer.SpeechInputHelper;
import com.calnolor.android.ui.main.home.SupplementaryActivity;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;
import com.calnolor.android.ui.quiz.adapter.MessageAdapter;
import com.calnolor.android.ui.quiz.adapter.QuestionStatusBarHolder;
import com.calnolor.android.utils.CountFormatter;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.view.ChatKeyboard;
import com.calnolor.android.view.NoNetworkView;
import com.calnolor.android.view.SupplementaryDialog;
import com.calnolor.android.view.VoiceSendView;
import com.mivolia.media.PickerActivity;

import ldk.util.logger.Logger;
import app.util.placeholder.CountedAdapterSource;
import app.util.placeholder.PlaceholderAdapterSource;
import ldk.util.slipview.SlipRootView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionConversationActivity extends AbstractDetailActivity implements NoNetworkView.OnRetryListener {
    /**
     * Together with SUPPLEMENT_SUFFIX this wraps a supplement count in chat text.
     * onSupplementaryButtonClick builds that text and parseSupplementIndex reads the count back.
     */
    public static final String SUPPLEMENT_PREFIX = "我对这个问题进行了";
    public static final String SUPPLEMENT_SUFFIX = "次补充说明，该功能需要安装最新版本才可查看，请安装体验。";
    private static final String TAG = "QuestionConversation";
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.chat_keyboard)
    ChatKeyboard mChatKeyboard;
    @BindView(R.id.voice_send_view)
    VoiceSendView mVoiceSendView;
    @BindView(R.id.slip_root_view)
    SlipRootView mSlipRootView;
    @BindView(R.id.no_network)
    NoNetworkView mNoNetworkView;
    TextView praiseView;
    @BindView(R.id.tv_supplement)
    TextView tvSupplement;
    private QuizChatList chatManager;
    private QuestionStatusBarHolder statusBarHolder;
    private QuestionStatusBarHolder bottomStatusBarHolder;
    private UserInfoViewHolder userInfoHolder;
    private View userInfoView;
    private QuizRYAPI quizApi;
    private String questionId;
    private Answer answer;
    private MessageAdapter chatAdapter;
    private SpeechInputHelper voiceRecognizer;
    private PermissionHelper permissionHelper;
    private SupplementaryDialog supplementaryDialog;
    /**
     * Refresh and the supplement events set this to true, and nothing here sets it back to false.
     * Once it is true, later loads skip the chat setup and use applyPendingScroll instead of
     * jumping to the list end.
     */
    private boolean fromSupplement = false;
    /**
     * Shows the bottom status bar only when the in-list bar is no longer in view. With 2
     * supplementaries, a first visible position of 3 or more counts as scrolled past.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (statusBarHolder != null) {
                boolean supplementVisible;
                RecyclerView.LayoutManager mLayoutManager = rv.getLayoutManager();
                if (mLayoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) mLayoutManager;
                    int firstVisible = llm.findFirstVisibleItemPosition();
                    supplementVisible = firstVisible >= supplementaries.size() + 1;
                } else {
                    supplementVisible = false;
                }
                // the bottom status bar shows once the list's own status bar has scrolled off the top
                supplementVisible = supplementVisible || statusBarHolder.rootView.getTop() <= 0;
                bottomStatusBarHolder.rootView.setVisibility(supplementVisible ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * The id travels under "question_id", and initData refuses to start without it.
     */
    public static void start(Context context, String questionId) {
        Intent starter = new Intent(context, QuestionConversationActivity.class);
        starter.putExtra("question_id", questionId);
        context.startActivity(starter);
    }

    /**
     * 解析我对这个问题进行了 [?] 次补充说明，该功能需要安装最新版本才可查看，请安装体验。
     * 这一串字中的次数
     *
     * @return -1表示该条数据不是补充说明消息
     */
    public static int parseSupplementIndex(String message) {
        if (!(message.contains(SUPPLEMENT_PREFIX) && message.contains(SUPPLEMENT_SUFFIX))) {
            return -1;
        }
        // Reads exactly the one character at the prefix's length, so it expects the message to
        // start with the prefix. Prefix + "3" + suffix yields "3" and returns 3, while a non-digit
        // there returns -1.
        String index = message.substring(SUPPLEMENT_PREFIX.length(), SUPPLEMENT_PREFIX.length() + 1);
        if (TextUtils.isDigitsOnly(index)) {
            return Integer.valueOf(index);
        }
        return -1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Stays disabled until onRequestError switches it on after the first request finishes.
        adapter.setEnabled(false);//不让加载更多

        // The @Subscribe handlers below rely on this registration, and onDestroy removes it.
        EventBus.getDefault().register(this);
        loadQuestionDetail();

        permissionHelper = new PermissionHelper(this);
        // Recognized speech goes into the keyboard's edit text. Permission results reach the
        // helper through onRequestPermissionsResult.
        voiceRecognizer = new SpeechInputHelper(this, mChatKeyboard.getEditText(),
                permissionHelper);
        mChatKeyboard.setRecognizer(voiceRecognizer);
    }

    private void loadQuestionDetail() {
        quizApi = ryClient.create(QuizRYAPI.class);
        // thenAcceptAsync runs only on success, but whenCompleteAsync runs after either outcome.
        // That makes onRequestError the final step of every load.
        quizApi.queryQuestionDetail(new QuizRYAPI.QuizRequest(questionId))
                .thenAcceptAsync(this::onAnswerLoaded, FutureUtils.getExecutor())
                .whenCompleteAsync(this::onRequestError, FutureUtils.getExecutor());
    }

    void onAnswerLoaded(SingleResult result) {
        if (result.hasError()) {
            Toast.makeText(QuestionConversationActivity.this, result.getError().getName(),
                    Toast.LENGTH_SHORT).show();
        } else {
            // The previous answer tells a first load apart from a reload, and its list size marks
            // where the new supplementary rows begin.
            Answer last = answer;
            answer = (Answer) result.getResult();

            com.orhanobut.logger.Logger.e(answer.has_collected + "", new Object[0]);

            String groupId = answer.question.group_id;
            Log.d(TAG, "组ID:" + groupId);

            if (RYApiUti.isTrue(answer.question.anonymous)) { // 如果是匿名的问题, 不显示用户头像
                chatAdapter.setCurrentUserId(answer.questioner_info.id);
            }

            // Only the first kind of load attaches the chat and fetches remote messages.
            // Supplement and refresh reloads reuse the chat that is already attached.
            if (!fromSupplement) {
                chatManager.setUserInfo(ServiceProvider.getUserManager(QuestionConversationActivity.this)
                        .getUser(), groupId, true);
                chatManager.attachActivity(QuestionConversationActivity.this, null);
                chatManager.loadRemoteMessages();
            }

            String question = getString(accountManager.getUser().id.equals(answer.questioner_info.id) ?
                    R.string.please_wait_answer_patiently : R.string.question_not_finished_please_answer_quickly);

            // Every successful load sends this text. Which string is sent depends on whether the
            // viewer is the questioner.
            chatManager.sendText(question);
            bindAnswer(answer);
            // The shared supplementaries list is replaced wholesale; the scroll listener's
            // position check reads its size.
            supplementaries.clear();
            supplementaries.addAll(answer.supplementaryList);

            if (last == null) {
                quizAdapter.notifyDataSetChanged();
            } else { // 补充提问走这里, 只更新插入的位置
                // With 2 old and 3 new supplementaries this notifies an insert of 1 row at
                // position 2.
                int start = ListUtils.size(last.supplementaryList);
                int count = ListUtils.size(answer.supplementaryList) - start;
                quizAdapter.notifyItemRangeInserted(start, count);
                // The jump to the last row happens only when pendingScrollPosition is -1.
                if (pendingScrollPosition == -1) {
                    scrollToPosition(recyclerview.getAdapter().getItemCount() - 1);
                }
            }

            //初始化预览页面数据
            picturePopup.setData(answer.question.video_list, answer.question.image_list, answer.supplementaryList);

            boolean isMine = answer.questioner_info.id.equals(ServiceProvider.getUserManager(this).getUserId());
            // The selected state doubles as the limit flag: it is selected with 4 supplementaries
            // and not with 5. onSupplementaryButtonClick checks this flag.
            tvSupplement.setSelected(ListUtils.size(answer.supplementaryList) < 5);
            // Only the questioner sees the supplement button.
            tvSupplement.setVisibility(isMine ? View.VISIBLE : View.GONE);
            tvSupplement.setOnClickListener(this::onSupplementaryButtonClick);
        }
    }

    /**
     * Opens the supplement picker only while the button is selected; otherwise it shows the
     * five-times limit toast.
     */
    void onSupplementaryButtonClick(View view) {
        if (view.isSelected()) {
            Logger.verbose(TAG, "点击了补充问答按钮");
            Bundle bundle = new Bundle();
            bundle.putString("question_or_post_id", questionId);
            bundle.putBoolean("is_consult", answer.question.isConsultation());
            bundle.putBoolean("is_question", true);

            // The group id and the pre-built message are added only when an answerer exists. With
            // 2 existing supplementaries the message carries 3, in the format parseSupplementIndex
            // reads.
            if (answer.answerer_info != null) {
                bundle.putString("argument_group_id", answer.question.group_id);
                bundle.putString("argument_message", SUPPLEMENT_PREFIX + (ListUtils.size(answer.supplementaryList) + 1) + SUPPLEMENT_SUFFIX);

            }
            PickerActivity.Companion.start(this, 12, bundle, SupplementaryActivity.class.getName());
        } else {
            Toast.makeText(this, "每个提问只能补充5次", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This runs after every load, with a null throwable on success, so it serves as the completion
     * handler rather than only an error path.
     */
    void onRequestError(Void api, Throwable request) {
        refreshLayout.setRefreshing(false);
        FutureUtils.networkErrorHandler(mNoNetworkView).accept(api, request);
        // Reloads go to the pending position. The first load puts the last item at the top of the
        // viewport with zero offset.
        if (fromSupplement) {
            applyPendingScroll();
        } else {
            ((LinearLayoutManager) recyclerview.getLayoutManager()).scrollToPositionWithOffset(recyclerview.getAdapter().getItemCount() - 1, 0);
        }

        // The list was switched off in onCreate and is switched back on only here.
        adapter.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused screens stop the countdowns, and onResume restarts them from the current answer.
        if (statusBarHolder != null)
            statusBarHolder.cancelTimer();

        if (bottomStatusBarHolder != null)
            bottomStatusBarHolder.cancelTimer();

        if (chatManager != null) chatManager.refreshConversation();

        if (voiceRecognizer != null) {
            voiceRecognizer.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until the first answer has loaded.
        if (statusBarHolder != null && answer != null) {
            statusBarHolder.onResume(answer);
        }

        if (bottomStatusBarHolder != null && answer != null) {
            bottomStatusBarHolder.onResume(answer);
        }
    }

    /**
     * The holders are created on demand here, because the list may not yet have asked for the
     * header and footer views.
     */
    private void bindAnswer(Answer data) {
        ensurePostContentHolder();
        initStatusBar();
        initUserInfo();

        statusBarHolder.startCountdown(data);
        bottomStatusBarHolder.startCountdown(data);
        // The bottom bar starts hidden, and the scroll listener reveals it.
        bottomStatusBarHolder.rootView.setVisibility(View.GONE);

        postContentHolder.bindAnswer(data);
        userInfoHolder.bind(data.answerer_info);
        // The listener is added on every bind, so each reload adds it again.
        recyclerview.addOnScrollListener(scrollListener);

        praiseView.setSelected(RYApiUti.isTrue(data.has_approve));
        praiseView.setText(CountFormatter.formatCountOrDefault(
                data.question.approve_of_num, "赞同"));
    }

    /////////////
    //  BASE   //
    /////////////
    @Override
    protected void initData() {
        // The layout must be set and bound first, because every line after uses bound views.
        setContentView(R.layout.activity_question_conversation);
        ButterKnife.bind(this);
        // This must exist before initStatusBar runs, since that method sets a listener on it.
        bottomStatusBarHolder = new QuestionStatusBarHolder(findViewById(R.id.question_status_bar));
        refreshLayout.setColorSchemeResources(R.color.colore93a3a);
        mSlipRootView.setPreviousActivity(this::getActivity);
        questionId = getIntent().getStringExtra("question_id");
        // A missing or empty id aborts with IllegalStateException.
        if (TextUtils.isEmpty(questionId)) {
            throw new IllegalStateException("question id must not be null");
        }
        chatManager = new QuizChatList(mChatKeyboard, recyclerview, mVoiceSendView);
        // Pull-to-refresh takes the same reload path as a supplement event.
        refreshLayout.setOnRefreshListener(this::reloadWithSupplement);
    }

    Activity getActivity() {
        // Supplies the slip-back view with the activity underneath.
        return ServiceProvider.getActivityCallback(this).previousActivity();
    }

    void reloadWithSupplement() {
        fromSupplement = true;
        loadQuestionDetail();
    }

    @Override
    @NonNull
    public RecyclerView getRecyclerView() {
        return recyclerview;
    }

    @Override
    protected void initAdapters() {
        // The sources are added in this order: header items, status bar placeholder, user-info
        // placeholder, then the chat messages.
        addHeaderItems();
        setupHeaders();
        setupFooter();
        chatAdapter = chatManager.hideKeyboardOnTouch();
        chatManager.hasFooterHint();
        // The chat adapter translates its positions through the combined adapter.
        chatAdapter.setPositionMapper(adapter);
        adapter.addSource(new CountedAdapterSource(chatAdapter, 14));
        recyclerview.addOnLayoutChangeListener(this::onLayoutChanged);
    }

    void onLayoutChanged(View v, int left, int top, int right, int bottom,
                         int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // This fires only when the list's bottom edge moves up, for example from 1800 to 1200.
        // After 100 ms it scrolls to the last row.
        if (bottom < oldBottom) {
            recyclerview.postDelayed(this::scrollToListTail, 100);
        }
    }

    void scrollToListTail() {
        // An empty list gives -1, and the scroll is skipped.
        int end = recyclerview.getAdapter().getItemCount() - 1;
        if (end >= 0) recyclerview.smoothScrollToPosition(end);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chatManager.onActivityResult(requestCode, resultCode, data);
    }

    ////////////////
    //  headers   //
    ////////////////
    private void setupHeaders() {
        adapter.addSource(new PlaceholderAdapterSource(this::getStatusBarView));
    }

    //status bar
    View getStatusBarView(Context context) {
        // The placeholder callback ignores the context and returns the single, lazily created bar.
        initStatusBar();
        return statusBarHolder.rootView;
    }

    private void initStatusBar() {
        // This runs once; later calls keep the same holder. The same details listener goes on both
        // bars.
        if (statusBarHolder == null) {
            statusBarHolder = new QuestionStatusBarHolder(getRecyclerView());
            View.OnClickListener l = this::onDetailsClick;
            statusBarHolder.setLookRemarkListener(l);
            bottomStatusBarHolder.setLookRemarkListener(l);
        }
    }

    void onDetailsClick(View view) {
        openQuestionDetails();
    }

    ////////////////
    //  footers   //
    ////////////////
    private void setupFooter() {
        adapter.addSource(new PlaceholderAdapterSource(this::getUserInfoView));
    }

    //users info
    View getUserInfoView(Context context) {
        initUserInfo();
        return userInfoView;
    }

    private void initUserInfo() {
        //initUserInfo
        if (userInfoHolder == null) {
            // The view is inflated with the list as parent for layout params but is not attached.
            // praiseView is looked up here rather than by ButterKnife.
            userInfoView = getLayoutInflater().inflate(R.layout.layout_user_info_60dp_with_praise, getRecyclerView(), false);
            userInfoHolder = new UserInfoViewHolder(userInfoView);
            praiseView = (TextView) userInfoView.findViewById(R.id.tv_praise);
            praiseView.setOnClickListener(this::onUserInfoClick);
        }
    }

    void onUserInfoClick(View v) {
        // The current answer is passed as is, so it is null before the first load.
        QuestionDetailsActivity.onApproveClicked(praiseView, answer);
    }

    private void openQuestionDetails() {
        QuestionDetailsActivity.start(this, questionId);
    }


    /////////////////////////////////////////////////
    //               other callbacks               //
    /////////////////////////////////////////////////
    /**
     * @return false
     */
    @Override
    protected boolean handleTouchDown() {
        // Every touch down closes the keyboard's extra panel, and the method returns false
        // whatever the superclass returned.
        super.handleTouchDown();
        mChatKeyboard.hideMoreContent();
        return false;
    }

    @Override
    public void onRetry() {
        // Retry reloads with the current fromSupplement value.
        loadQuestionDetail();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that the speech helper's permission request can continue.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    //////////////
    //   EVENT  //
    //////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupplementaryEvent(SupplementaryEvent event) {
        Logger.verbose(TAG, "onSupplementaryEvent, resourceId is %s.", event.resourceId);

        // Only events for this question count; an empty resourceId is ignored.
        if (!TextUtils.isEmpty(event.resourceId) && event.resourceId.equals(questionId)) {
            fromSupplement = true;
            loadQuestionDetail();
            if (answer != null) {
                // Set after the request starts and only when an answer is already loaded. With 2
                // supplementaries the position is 3.
                pendingScrollPosition = ListUtils.size(answer.supplementaryList) + 1;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupplementaryComeEvent(SupplementaryMessageComeEvent event) {
        Logger.verbose(TAG, "onSupplementaryComeEvent");
        // This is an identity check, so events raised for other screens are ignored.
        if (this == event.context) {
            Logger.verbose(TAG, "是该界面的消息");
            fromSupplement = true;
            loadQuestionDetail();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupplementaryClick(SupplementaryMessageClickEvent event) {
        if (event.context != this) {
            return;
        }
        // The index is 1-based: index 2 reads element 1 of supplementaryList.
        int supplementary = event.supplementaryIndex;

        Logger.verbose(TAG, "onSupplementary click event, and index is %d,", supplementary);

        if (answer != null && ListUtils.size(answer.supplementaryList) >= supplementary) {
            // A single dialog is created on first use and reused after that.
            if (supplementaryDialog == null) {
                supplementaryDialog = new SupplementaryDialog(this);
            }
            try {
                supplementaryDialog.showData(answer.supplementaryList.get(supplementary - 1));
            } catch (ArrayIndexOutOfBoundsException e) {
                Logger.verbose(TAG, "补充消息数组越界, ", e);
            }
        } else { // 重新走一遍网络
            Logger.verbose(TAG, "answer为null， 或者没有足够的补充消息");
            // Without an answer or enough entries, the record is fetched again instead.
            loadQuestionDetail();
        }
    }

    @Override
    protected void onDestroy() {
        voiceRecognizer.destroy();
        super.onDestroy();

        // The recognizer is destroyed before super.onDestroy, and the chat and timers are released
        // after it. Timers are released here, while onPause only cancels them.
        chatManager.loadConversation();
        if (statusBarHolder != null) {
            statusBarHolder.releaseTimer();
        }
        if (bottomStatusBarHolder != null) {
            bottomStatusBarHolder.releaseTimer();
        }
        EventBus.getDefault().unregister(this);//移除事件
    }
}
