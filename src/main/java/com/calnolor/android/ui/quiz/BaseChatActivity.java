/*
 * Base for quiz chat screens. A subclass sets its layout and calls init, which binds views,
 * injects dependencies, reads the question id and user, lets the subclass set up its views and
 * builds the QuizChatList. enterGroupAndInitChat then logs in to the chat service and joins the
 * group; on success it binds the chat list to the quiz, and on failure it shows a toast. Helpers
 * add a seeded first message, footer hints and a two-hour check on finished questions.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.application.AppComponentProvider;
import retrofit2.Retrofit;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.Question;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.tim.QuizChatList;
import com.calnolor.android.tim.TimLoginManager;
import com.calnolor.android.tim.model.BaseMessage;
import com.calnolor.android.tim.model.FooterHintMessage;
import com.calnolor.android.tim.model.TIMMsgTextForFirstMessage;
import com.calnolor.android.tim.model.TextMessage;
import com.calnolor.android.view.ChatKeyboard;
import com.calnolor.android.view.VoiceSendView;

import javax.inject.Inject;

import java8.util.concurrent.CompletionStage;

public abstract class BaseChatActivity extends Activity {

  @BindView(R.id.rv_message) protected RecyclerView mRecyclerView;
  @BindView(R.id.chat_keyboard) protected ChatKeyboard mChatKeyboard;
  @BindView(R.id.swipe_refresh_layout) protected MaterialRefreshLayout mRefreshLayout;
  @BindView(R.id.voice_send_view) protected VoiceSendView mVoiceSendView;
  @BindView(R.id.bg_alpha) protected FrameLayout bgAlpha;
  protected QuizChatList chatController;

  protected QuizRYAPI quizApi;
  protected User user;
  protected String questionId;

  @Inject
  Retrofit retrofit;
  @Inject
  UserManager userSession;
  @Inject
  TimLoginManager timManager;

  /**
   * ButterKnife.bind(this) looks up views in the activity's content, so setContentView must run
   * before init.
   */
  protected void init() {
    ButterKnife.bind(this);
    AppComponentProvider.getComponent(this).inject(this);
    quizApi = retrofit.create(QuizRYAPI.class);
    questionId = getIntent().getStringExtra("question_id");
    user = userSession.getUser();
    // setupViews runs before chatController exists, so a subclass must not use it there.
    setupViews();
    StatusBarUtils.setup(this);
    chatController = new QuizChatList(mChatKeyboard, mRecyclerView, mVoiceSendView);

    timManager.loginIfNeeded();
  }

  public void hideKeyboard() {
    mChatKeyboard.hideMoreContent();
  }

  /**
   * enterGroup
   */
  protected void enterGroupAndInitChat(String groupId) {
    Log.v("BaseChatActivity", "enterGroupAndInitChat, groupId is " + groupId);
    // An error from the login or from the group join skips the rest of the chain and reaches
    // onEnterGroupError.
    timManager
        .loginIfNeeded()
        .thenCompose(v -> joinGroup(groupId, v))
        .exceptionally(this::onEnterGroupError);
  }

  CompletionStage<Void> joinGroup(String groupId, @SuppressWarnings("UnusedParameters") Void v) {
    return timManager.joinGroup(groupId).thenAccept(result -> onEnterGroupSuccess(groupId, result));
  }

  void onEnterGroupSuccess(String groupId, Void v) {
    Log.d("BaseChatActivity", "enterGroup 成功: " + groupId);
    // The chat list is bound to the group and the activity only after a successful join.
    chatController.bindWithQuiz(userSession.getUser(), groupId, true, quizApi, questionId);
    chatController.attachActivity(this, null);
  }

  Void onEnterGroupError(Throwable e) {
    Log.e("DoctorChatActivity", "errorCode is " + e.getMessage());
    Toast.makeText(this, "建立聊天通道失败, 请重试", Toast.LENGTH_SHORT).show();
    return null;
  }

  /**
   * 发送首条消息
   */
  protected void sendFirstMessage(User user, String description, String create_time) {
    // The epoch milliseconds are divided by 1000 with truncation, so 90,500 ms becomes 90 seconds
    // for the message.
    long t = DateUtils.toEpochMillis(create_time);
    BaseMessage firstMessage = new TextMessage(
        new TIMMsgTextForFirstMessage(description, t / 1000), user);
    // The message is marked as left-side and handed to the chat list as pending instead of being
    // added at once.
    firstMessage.setIsLeft(true);
    chatController.setPendingMessage(firstMessage);
  }

  protected void onQuestionLoaded(com.calnolor.android.ryapi.bean.PostCommon.Question question) {

  }

  protected abstract void setupViews();

  protected void showFooterHint(String hintText, View.OnClickListener listener) {
    // An empty or null hint adds nothing; the hint is marked clickable only when a listener is
    // given.
    if (!TextUtils.isEmpty(hintText)) {
      chatController.addMessage(new FooterHintMessage(hintText, listener != null, listener));
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is forwarded to the chat list after the default handling.
    chatController.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null check covers an activity destroyed before init has built the chat list.
    if (chatController != null) {
      chatController.loadConversation();
    }
  }

  /**
   * Returns true only when end_time is set, isFinish() holds and at least 2*60*60*1000 = 7,200,000
   * ms have passed; for example, 7,199,999 ms gives false.
   */
  protected boolean isEndedOverTwoHours(Answer answer) {
    if (answer.question.end_time != null) {
      long ago = DateUtils.millisSince(answer.question.end_time);
      if (answer.isFinish() && ago >= 2 * 60 * 60 * 1000) {
        return true;
      }
    }
    return false;
  }
}
