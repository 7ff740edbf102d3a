/*
 * Holds one mixed list of rows that several network calls fill independently. onResume records the
 * user and starts the Q&A message load, and starts the answer loads once the IM login future
 * settles; each result handler adds its own row type and calls updateViews. Results arrive through
 * thenAcceptAsync on the FutureUtils executor, and every chain ends with
 * FutureUtils.exceptionHandler. setFlags must be called before onResume or setActive, because both
 * read loggedIn and expert; without it loggedIn stays false and onResume only clears the rows.
 */
package com.calnolor.android.ui.main.home.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.helper.QuizMessageNetHelper;
import com.calnolor.android.helper.URLParser;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.MessageRYAPI;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.MessageDetail;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.PageResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.request.EmptyRequest;
import com.calnolor.android.ui.main.home.adapter.QuestionHomeQAMessageAdapter;
import com.calnolor.android.ui.main.me.list.MyAnswerActivity;
import com.calnolor.android.ui.quiz.QuestionConversationActivity;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.view.SwipeMenuRecyclerViewLongest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.concurrent.CompletableFuture;
import ldk.util.logger.Logger;
import retrofit2.Retrofit;

/**
 * Drives the "today's question" block of the question tab: unread Q&A messages, questions waiting
 * for this expert to accept, and the question conversations with unread messages. The rows are
 * shown by QuestionHomeQAMessageAdapter.
 *
 * The user the block was last loaded for is kept in preferences. clearPreferences drops it, so
 * the block reloads the next time it becomes active.
 */
public class TodayQuestionPresenter {
    private static final String TAG = "TodayQuestion";
    /**
     * Preferences file shared with clearPreferences; KEY_LOADED_USER is the only key this class
     * writes, so clearing the file drops exactly that.
     */
    private static final String PREFERENCES = "today_question";
    private static final String KEY_LOADED_USER = "loaded_user";

    private final Activity activity;
    private final QuizRYAPI quizApi;
    private final MessageRYAPI messageApi;
    /**
     * Shared backing list: the adapter is built over this same instance, so every change here must
     * be followed by updateViews to notify it.
     */
    private final List<Object> items = new ArrayList<>();
    private final QuestionHomeQAMessageAdapter adapter = new QuestionHomeQAMessageAdapter(items);
    /**
     * Both stay null until bindReadAllView; updateViews checks only readAllView, so the two must
     * be set together.
     */
    private View readAllView;
    private View divider;
    private boolean loggedIn;
    private boolean expert;

    /**
     * When recyclerView is null here, the adapter can be attached later through setRecyclerView.
     */
    public TodayQuestionPresenter(Activity activity, @Nullable SwipeMenuRecyclerViewLongest recyclerView) {
        this.activity = activity;
        Retrofit retrofit = ServiceProvider.getRetrofit(activity);
        quizApi = retrofit.create(QuizRYAPI.class);
        messageApi = retrofit.create(MessageRYAPI.class);
        // The click listener is set before any recycler view gets the adapter, so rows are
        // clickable from the first bind.
        adapter.setItemClickListener(this::onItemClick);
        if (recyclerView != null) {
            setRecyclerView(recyclerView);
        }
    }

    /**
     * Marks the block as stale, for example after a question was posted or assigned.
     */
    public static void clearPreferences(Context context) {
        // The name alone picks the file, so any Context clears the same preferences that
        // preferences() reads.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public void setFlags(boolean loggedIn, boolean expert) {
        this.loggedIn = loggedIn;
        this.expert = expert;
    }

    public void bindReadAllView(View readAllView, View divider) {
        this.readAllView = readAllView;
        this.divider = divider;
        readAllView.setOnClickListener(ClickForwarder.of(this));
        // Runs at once, so the view's visibility matches the rows already loaded.
        updateViews();
    }

    public void setRecyclerView(SwipeMenuRecyclerViewLongest recyclerView) {
        // An existing layout manager is kept, and the adapter is set only when it differs, so
        // repeated calls leave an already configured view untouched.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Becoming active reloads the block when it was not loaded for the current user.
     */
    public void setActive(boolean active) {
        // Example: after clearPreferences the stored user is gone, so the next setActive(true)
        // while logged in reloads; a second setActive(true) for the same user does nothing.
        if (active && loggedIn && !isLoadedForCurrentUser()) {
            onResume();
        }
    }

    public void onResume() {
        // Logged out: the rows are dropped and no request is sent, which also hides the read-all
        // view.
        if (!loggedIn) {
            items.clear();
            updateViews();
            return;
        }
        // The user id is stored before loading, so a load that fails still counts as loaded for
        // this user until clearPreferences runs.
        preferences().edit()
                .putString(KEY_LOADED_USER, ServiceProvider.getUserManager(activity).getUserId())
                .apply();
        loadMessages();
        // The conversation rows read their last message from IM, so the answers are loaded once
        // IM is logged in; a failed IM login still loads them.
        bindLifeCycle(ServiceProvider.getTimLoginManager(activity).ensureLoggedIn())
                .thenAcceptAsync(VoidConsumer.of(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    private CompletableFuture<Void> bindLifeCycle(CompletableFuture<Void> future) {
        // exceptionally turns a failed IM login into a normal completion with whatever
        // ThrowableFunction returns, so the following thenAcceptAsync still runs.
        return future.exceptionally(ThrowableFunction.getInstance());
    }

    /**
     * Always returns null, the only Void value, so it fits where a Throwable-to-Void function is
     * needed.
     */
    static Void logError(Throwable error) {
        Logger.error(TAG, "IM login failed", error);
        return null;
    }

    private void loadMessages() {
        messageApi.getQAMessageList(EmptyRequest.getsInstance())
                .thenAcceptAsync(PageResultConsumer.of(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void showQAMessages(PageResult<MessageDetail> result) {
        // An error result leaves the current rows as they are.
        if (result.hasError()) return;
        // Copied, so the filtering below works on a list this method owns and never on the one
        // held by result.
        List<MessageDetail> messages = new ArrayList<>(ListUtils.nullToEmpty(result.getResult()));
        ListUtils.removeIf(messages, ValidityFilterThree.getInstance());
        ListUtils.removeIf(items, ValidityFilterTwo.getInstance());
        // Inserting at index 0 keeps the messages ahead of the rows that the answer handlers
        // append at the end.
        items.addAll(0, messages);
        updateViews();
    }

    static boolean isMessage(Object item) {
        return item instanceof MessageDetail;
    }

    static boolean isReadMessage(Object item) {
        // Casts without a check, so call it only on items that pass isMessage; an unread_num of 0
        // or less counts as read.
        return ((MessageDetail) item).unread_num <= 0;
    }

    void onImStatusRefreshed(Void ignored) {
        loadAnswers();
    }

    private void loadAnswers() {
        ListUtils.removeIf(items, ValidityFilterFour.getInstance());
        ListUtils.removeIf(items, ValidityFilterOne.getInstance());
        // The refresh comes right after the filtering and before any request is sent, so the list
        // shows the removal even if every request fails.
        updateViews();
        // Only experts query the assigned and the accepted answers; every logged-in user queries
        // their own questions being answered.
        if (expert) {
            // The requests complete in any order, and each handler appends, so their rows end up
            // in arrival order.
            quizApi.queryQuizAllAnswer(new QuizRYAPI.MyQuiz(0, 100, Collections.singletonList("assigning")))
                    .thenAcceptAsync(ListResultConsumer.of(this), FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
            quizApi.queryQuizAllAnswer(new QuizRYAPI.MyQuiz(0, 100, Collections.singletonList("accept")))
                    .thenAcceptAsync(ListResultLoader.of(this), FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        }
        quizApi.queryQuizAllQuestion(new QuizRYAPI.MyQuiz(0, 100, Collections.singletonList("answering")))
                .thenAcceptAsync(ListRefreshConsumer.of(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    static boolean isWaitingAnswer(Object item) {
        return item instanceof Answer;
    }

    static boolean isConversation(Object item) {
        return item instanceof QuizMessageNetHelper.QuizMessage;
    }

    /**
     * Questions assigned to this expert and not accepted yet.
     */
    void onWaitingAnswersResult(ListResult<Answer> result) {
        if (result.hasError()) return;
        // Appended after the existing rows.
        items.addAll(ListUtils.nullToEmpty(result.getList()));
        updateViews();
    }

    /**
     * The expert's accepted answers; each row shows the questioner.
     */
    void onAnswersResult(ListResult<Answer> result) {
        addConversations(result, true);
    }

    /**
     * The user's own questions being answered; each row shows the answerer.
     */
    void onQuestionsResult(ListResult<Answer> result) {
        addConversations(result, false);
    }

    private void addConversations(ListResult<Answer> result, boolean isQuestioner) {
        if (result.hasError()) return;
        // Each answer starts its own toQuizMessage future, so conversations are added one at a
        // time as they complete, in no fixed order.
        for (Answer answer : ListUtils.nullToEmpty(result.getList())) {
            QuizMessageNetHelper.toQuizMessage(answer, isQuestioner)
                    .thenAcceptAsync(EventConsumer.of(this), FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        }
    }

    /**
     * Only conversations with unread messages are listed.
     */
    void onNewConversation(QuizMessageNetHelper.QuizMessage message) {
        // A conversation with an unread count of 0 is dropped and never shown.
        if (message.getUnreadCount() > 0) {
            items.add(message);
            updateViews();
        }
    }

    void onReadAllClick(View view) {
        messageApi.readAllQAMessage(EmptyRequest.getsInstance())
                .thenAcceptAsync(this::onReadAllResult, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void onReadAllResult(Result result) {
        // loadMessages runs only when toastError returns false.
        if (!result.toastError(activity)) {
            loadMessages();
        }
    }

    void onItemClick(RecyclerView.ViewHolder holder) {
        // The adapter position indexes straight into items, since the adapter is built over this
        // list.
        Object item = items.get(holder.getAdapterPosition());
        if (item instanceof MessageDetail) {
            MessageDetail message = (MessageDetail) item;
            // The read mark is sent without waiting for its result, and the local row is left
            // unchanged.
            messageApi.readQAMessage(new MessageRYAPI.ReadQAMessageRequest(message.record_id))
                    .whenComplete(FutureUtils.exceptionHandler());
            // A message without a url is only marked read.
            if (!TextUtils.isEmpty(message.url)) {
                new URLParser(message.url).route(activity);
            }
        } else if (item instanceof QuizMessageNetHelper.QuizMessage) {
            QuestionConversationActivity.start(activity, ((QuizMessageNetHelper.QuizMessage) item).getQuestionId());
        } else {
            // Any other row type, such as an Answer from onWaitingAnswersResult, opens
            // MyAnswerActivity.
            MyAnswerActivity.start(activity);
        }
    }

    private void updateViews() {
        adapter.notifyDataSetChanged();
        if (readAllView != null) {
            // Example: with 0 rows both views are GONE; once one message arrives, both become
            // VISIBLE.
            int visibility = items.isEmpty() ? View.GONE : View.VISIBLE;
            readAllView.setVisibility(visibility);
            divider.setVisibility(visibility);
        }
    }

    private boolean isLoadedForCurrentUser() {
        String userId = ServiceProvider.getUserManager(activity).getUserId();
        // A null user id never matches, so a logged-out or unknown user always counts as not
        // loaded.
        return userId != null && userId.equals(preferences().getString(KEY_LOADED_USER, null));
    }

    private SharedPreferences preferences() {
        return activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
