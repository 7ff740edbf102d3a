/*
 * Screen shown while a posted question waits for an expert. onCreate loads the question detail;
 * when it arrives, updateStatus picks the visible panel and a QuestionInfoDetailsHolder fills the
 * question view, where tapping a picture opens an ImageViewer. The cancel button asks for
 * confirmation, then calls the cancel endpoint; on success it posts a QuestionCancelEvent and
 * switches to the cancelled panel. A pushed "accept_assign" event opens DoctorChatActivity for the
 * same question and closes this screen.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.application.AppComponentProvider;
import retrofit2.Retrofit;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.push.event.QuestionPushEvent;
import com.calnolor.android.event.QuestionCancelEvent;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.adapter.QuestionInfoDetailsHolder;
import com.calnolor.android.view.ImageViewer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssignExpertActivity extends android.support.v7.app.AppCompatActivity {

  @BindView(R.id.iv_assign_shalou) ImageView ivAssignShalou;
  @BindView(R.id.ll_assigning) LinearLayout llAssigning;
  @BindView(R.id.ll_assign_cancel) LinearLayout llAssignCancel;
  @Inject
  Retrofit retrofit;
  private QuizRYAPI quizApi;
  private String questionId;
  private PostCommon.Question question;
  private RotateAnimation rotateAnimation;

  private View rootView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The root view is kept because the details holder and the image viewer need it later.
    rootView = View.inflate(this, R.layout.activity_assign_expert, null);
    setContentView(rootView);
    ButterKnife.bind(this, rootView);
    // Injection must come before the following lines, which read the injected retrofit.
    AppComponentProvider.getComponent(this).inject(this);
    // Registered here and unregistered in onDestroy, so pushes are delivered only while the
    // activity exists.
    EventBus.getDefault().register(this);
    quizApi = retrofit.create(QuizRYAPI.class);
    // A missing "question_id" extra leaves this null; the same value is sent to both the detail
    // request and the cancel request.
    questionId = getIntent().getStringExtra("question_id");

    rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.shalou_rotate);

    loadQuiz(questionId);
  }

  private void loadQuiz(String questionId) {
    // Failures of the request or of onQuizLoaded are passed to the shared exception handler.
    quizApi
        .queryQuestionDetail(new QuizRYAPI.QuizRequest(questionId))
        .thenAcceptAsync(this::onQuizLoaded, FutureUtils.getExecutor())
        .whenComplete(FutureUtils.exceptionHandler());
  }

  void onQuizLoaded(SingleResult<Answer> answer) {
    if (answer.hasError()) {
      Toast.makeText(this, answer.getError().getDesc(), Toast.LENGTH_SHORT).show();
    } else {
      // question is stored so that showImagePreview can read its image_list later.
      question = answer.getResult().question;
      updateStatus(question.status);

      QuestionInfoDetailsHolder holder = new QuestionInfoDetailsHolder(rootView);
      holder.bind(question, this::showImagePreview);
    }
  }

  void showImagePreview(int position) {
    new ImageViewer(this).showPictures(question.image_list, position).showAt(rootView);
  }

  @OnClick(R.id.btn_assign_expert_cancel)
  public void onClick(View view) {
    // One button gets no listener (null) and the other runs cancelQuestion, so nothing is sent
    // until the user confirms.
    DialogUtils.showTwoButtonDialog(this, "是否取消当前咨询", "否", "是", null,
        this::cancelQuestion);
  }

  void cancelQuestion(View v) {
    retrofit.create(QuizRYAPI.class)
        .cancelByQuetioner(new QuizRYAPI.QuizRequest(questionId))
        .thenAcceptAsync(this::onCancelResult, FutureUtils.getExecutor())
        .whenComplete(FutureUtils.exceptionHandler());
  }

  void onCancelResult(SingleResult result) {
    if (result.hasError()) {
      Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
    } else {
      EventBus.getDefault().post(new QuestionCancelEvent());
      updateStatus("questioner_cancel");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onQuestionPushEvent(QuestionPushEvent event) {
    // Any other action type is ignored.
    if ("accept_assign".equals(event.action_type)) {
      Intent i = new Intent(this, DoctorChatActivity.class);
      i.putExtra("question_id", questionId);
      startActivity(i);
      finish();
    }
  }

  public void updateStatus(String status) {
    // Only "assigning" shows the waiting panel and starts the rotation, and only
    // "questioner_cancel" shows the cancelled panel. Any other status hides both.
    llAssigning.setVisibility("assigning".equals(status) ? View.VISIBLE : View.GONE);
    if ("assigning".equals(status)) {
      ivAssignShalou.startAnimation(rotateAnimation);
    }
    llAssignCancel.setVisibility(
        "questioner_cancel".equals(status) ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
