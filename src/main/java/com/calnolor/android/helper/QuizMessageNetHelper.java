/*
 * Builds the conversation items for a PraiseMessageAdapter from two quiz API queries, adding the
 * last group message and unread count from TIM to each. clearMessages empties the list and reloads
 * both queries. Each answer is converted asynchronously and appended on the FutureUtils executor,
 * so the list order follows completion order. The static builders create QuizMessage values from
 * answers or questions without the adapter.
 */
package com.calnolor.android.helper;

import retrofit2.Retrofit;
import android.text.TextUtils;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.tim.TimLoginManager;
import com.calnolor.android.ui.message.adapter.PraiseMessageAdapter;
import com.calnolor.android.ui.quiz.QuestionConversationActivity;
import com.calnolor.android.utils.DateUtils;
import com.tencent.TIMElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;
import ldk.util.logger.Logger;

public class QuizMessageNetHelper {

    private static final String TAG = "QuizMessageNetHelper";

    private QuizRYAPI quizApi;
    private List<QuizMessage> messages = new ArrayList<>();
    private PraiseMessageAdapter adapter;
    private Retrofit retrofit;

    public QuizMessageNetHelper(Retrofit retrofit) {
        this.retrofit = retrofit;
        // The adapter shares the messages list, so it sees additions and clears once it is
        // notified.
        adapter = new PraiseMessageAdapter(messages);
        quizApi = this.retrofit.create(QuizRYAPI.class);
    }

    /**
     * Both queries start together and are not deduplicated against each other.
     */
    public void clearMessages() {
        messages.clear();
        adapter.notifyDataSetChanged();
        loadAnsweringQuestions();
        loadAcceptedAnswers();
    }

    public PraiseMessageAdapter getAdapter() {
        return adapter;
    }

    private void loadAcceptedAnswers() {
        // First page of up to 100 answers with status "accept", each shown from the questioner
        // side.
        quizApi
                .queryQuizAllAnswer(new QuizRYAPI.MyQuiz(0, 100, Collections.singletonList("accept")))
                .thenAccept(result -> onAcceptedAnswers(result));
    }

    void onAcceptedAnswers(ListResult result) {
        for (Answer item : (List<Answer>) result.getList()) {
            addAnswerMessage(item, true);
        }
    }

    /**
     * The last message and the unread count are fetched in parallel; the returned future completes
     * with the same mutated m after both finish, or completes exceptionally if either fails.
     */
    public static CompletableFuture<QuizMessage> loadGroupMessages(QuizMessage m, String groupId) {
        Logger.verbose(TAG, "获取群消息列表: " + groupId);
        CompletableFuture<QuizMessage> future = new CompletableFuture<>();
        TimLoginManager
                .fetchLastGroupMessage(groupId)
                .thenAccept(amsg -> applyLastMessage(m, (TIMMessage) amsg))
                .thenCombine(CompletableFuture.supplyAsync(() -> {
                    m.unreadCount = (int) TimLoginManager.getUnreadCount(groupId);
                    return null;
                }), (a, b) -> {
                    future.complete(m);
                    return null;
                }).exceptionally(throwable -> {
                    future.completeExceptionally(throwable);
                    return null;
                });
        return future;
    }

    /**
     * Summarizes a message by its first element: voice and image get placeholders, and text is
     * kept unless parseSupplementIndex finds a supplement, in which case a fixed prompt is used. A
     * null message sets an empty text and leaves lastTime untouched; otherwise the epoch-second
     * timestamp becomes an ISO string.
     */
    public static void applyLastMessage(QuizMessage messageWrapper, TIMMessage msg) {
        if (msg != null) {
            if (msg.getElementCount() == 0) {
                messageWrapper.lastMessage = "[空消息]";
            } else {
                TIMElem element = msg.getElement(0);
                if (element instanceof TIMSoundElem) {
                    messageWrapper.lastMessage = "[语音]";
                } else if (element instanceof TIMImageElem) {
                    messageWrapper.lastMessage = "[图片]";
                } else if (element instanceof TIMTextElem) {
                    messageWrapper.lastMessage = ((TIMTextElem) element).getText();
                    if (QuestionConversationActivity.parseSupplementIndex(messageWrapper.lastMessage) != -1) {
                        messageWrapper.lastMessage = "我对这个问题进行了补充，请点击查看";
                    }
                } else {
                    messageWrapper.lastMessage = "其他";
                }
            }
            messageWrapper.lastTime = DateUtils.epochSecondsToIso(msg.timestamp());
        } else {
            messageWrapper.lastMessage = "";
        }
    }

    /**
     * When a group exists but no last time was set after loading, the assignment's create_time is
     * used instead.
     */
    public static CompletableFuture<QuizMessage> toQuizMessage(Answer item, boolean isQuestioner) {
        QuizMessage messageWrapper = buildFromAnswer(item, isQuestioner);
        CompletableFuture<QuizMessage> quizMessageCompletableFuture;
        if (TextUtils.isEmpty(messageWrapper.groupId)) {
            // 如果群 ID 为空则设置未读数为 0 并返回
            messageWrapper.setUnreadCount(0);
            quizMessageCompletableFuture = CompletableFuture.completedFuture(messageWrapper);
        } else {
            // 加载群信息
            quizMessageCompletableFuture = loadGroupMessages(messageWrapper, messageWrapper.groupId).thenCompose(m -> {
                if (TextUtils.isEmpty(messageWrapper.getLastTime())) {
                    messageWrapper.lastTime = item.assign.create_time;
                }
                return CompletableFuture.completedFuture(messageWrapper);
            });
        }
        return quizMessageCompletableFuture;
    }

    /**
     * The shown user is the questioner's info when isQuestioner is set, otherwise the answerer's.
     * Unread count is read here and read again in loadGroupMessages.
     */
    public static QuizMessage buildFromAnswer(Answer item, boolean isQuestioner) {
        QuizMessage m = new QuizMessage();
        m.isQuestioner = isQuestioner;
        m.questionId = item.question.id;
        if (isQuestioner) {
            m.user = item.questioner_info;
        } else {
            m.user = item.answerer_info;
        }
        m.setAnswer(item);
        m.groupId = item.question.group_id;
        if (!TextUtils.isEmpty(m.groupId)) {
            m.unreadCount = (int) TimLoginManager.getUnreadCount(m.groupId);
        }
        return m;
    }

    public static CompletableFuture<QuizMessage> fromQuestion(PostCommon.Question question) {
        QuizMessage messageWrapper = buildFromQuestion(question);
        if (TextUtils.isEmpty(question.group_id)) {
            return CompletableFuture.completedFuture(messageWrapper);
        } else {
            return loadGroupMessages(messageWrapper, question.group_id);
        }
    }

    /**
     * Unlike buildFromAnswer, this reads the unread count without checking group_id.
     */
    public static QuizMessage buildFromQuestion(PostCommon.Question question) {
        QuizMessage m = new QuizMessage();
        m.question = question;
        m.questionId = question.id;
        m.isQuestioner = false;
        m.groupId = question.group_id;
        m.unreadCount = (int) TimLoginManager.getUnreadCount(m.groupId);
        return m;
    }

    private void addAnswerMessage(Answer item, boolean isQuestioner) {
        toQuizMessage(item, isQuestioner).thenAcceptAsync(messageWrapper -> addMessage((QuizMessage) messageWrapper), FutureUtils.getExecutor());
    }

    /**
     * Appends at the end and notifies only that new position.
     */
    void addMessage(QuizMessage messageWrapper) {
        Logger.verbose(TAG, "获取群消息收到回复： " + messageWrapper.getGroupId());
        messages.add(messageWrapper);
        adapter.notifyItemInserted(messages.size() - 1);
    }

    private void loadAnsweringQuestions() {
        quizApi
                .queryQuizAllQuestion(new QuizRYAPI.MyQuiz(0, 100, Collections.singletonList("answering")))
                .thenAccept(result -> onAnsweringQuestions(result));
    }

    void onAnsweringQuestions(ListResult result) {
        for (Answer item : (List<Answer>) result.getList()) {
            addAnswerMessage(item, false);
        }
    }

    /**
     * List item whose package-private fields are filled by this class's static builders and read
     * through getters.
     */
    public static class QuizMessage {

        UserInfo user;
        String lastMessage;
        String lastTime;
        boolean isQuestioner;
        String groupId;
        Answer answer;
        PostCommon.Question question;
        String questionId;
        int unreadCount;

        public Answer getAnswer() {
            return answer;
        }

        public void setAnswer(Answer answer) {
            this.answer = answer;
        }

        public PostCommon.Question getQuestion() {
            return question;
        }

        public void setQuestion(PostCommon.Question question) {
            this.question = question;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setUnreadCount(int unreadCount) {
            this.unreadCount = unreadCount;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public UserInfo getUser() {
            return user;
        }

        public String getLastMessage() {
            return lastMessage;
        }

        public String getLastTime() {
            return lastTime;
        }

        public boolean isQuestioner() {
            return isQuestioner;
        }

        public String getGroupId() {
            return groupId;
        }
    }

}
