/*
 * Runs the expert-side question chat screen. onCreate binds the views, calls init and hides the
 * keyboard; setupViews loads the question detail. onQuizLoaded then stores the Answer, resets the
 * question popup, fills the counts, greets the questioner, starts the clock and binds the chat or
 * enters the group. Finishing goes through a confirmation dialog, then assignFinish behind a
 * loading dialog. On success it posts ExpertFinishEvent, marks answer finished and calls
 * refreshViews, which derives all finish-dependent views from answer.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.rx.FutureUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.event.ExpertFinishEvent;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.activity.PublicRemarkActivity;
import com.calnolor.android.ui.quiz.popup.QuestionInfoPopup;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

import org.greenrobot.eventbus.EventBus;

public class ExpertChatActivity extends BaseChatActivity {

    /**
     * These are filled by ButterKnife.bind in onCreate through ExpertChatActivity_ViewBinding, and
     * every one of them is required.
     */
    @BindView(R.id.tv_expert_show_question) TextView tvExpertShowQuestion;
    @BindView(R.id.tv_clock_time) TextView tvClockTime;
    @BindView(R.id.ll_clock) LinearLayout llClock;
    @BindView(R.id.fl_clock) FrameLayout flClock;
    @BindView(R.id.ll_expert_zan_remark) LinearLayout llExpertZanRemark;
    @BindView(R.id.tv_expert_chat_praise) TextView tvExpertChatPraise;
    @BindView(R.id.tv_expert_chat_remark) TextView tvExpertChatRemark;
    @BindView(R.id.tv_expert_chat_finish) TextView tvExpertChatFinish;

    /**
     * Null until onQuizLoaded succeeds; the finish tap checks for that.
     */
    private Answer answer;
    /**
     * Cleared on every load so that the next show-question tap builds a popup bound to the current
     * answer.
     */
    private QuestionInfoPopup questionInfoPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setup(this);
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_quiz_details_expert, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        init();
        hideKeyboard();
    }

    @Override
    protected void setupViews() {
        // onQuizLoaded touches views on FutureUtils' executor, so that executor has to run on the
        // UI thread; exceptionHandler catches failures from either stage.
        quizApi.queryQuestionDetail(new QuizRYAPI.QuizRequest(questionId))
                .thenComposeAsync(this::onQuizLoaded, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    CompletionStage onQuizLoaded(SingleResult result) {
        if (result.hasError()) {
            Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
            // An already completed future lets the composed chain finish; answer stays null, so
            // the finish tap still shows the not-ready alert.
            return CompletableFuture.completedFuture(null);
        } else {
            // 界面更新
            this.answer = (Answer) result.getResult();
            questionInfoPopup = null;
            // The selected state is the flag praiseQuiz checks before sending a praise request.
            tvExpertChatPraise.setSelected(answer.hasPraised == 1);
            // Appending "" makes the count text rather than a string resource id.
            tvExpertChatPraise.setText(answer.question.praise_num + "");
            tvExpertChatRemark.setText(answer.question.remark_num + "");
            refreshViews();

            sendFirstMessage(answer.questioner_info.toUser(),
                    getString(R.string.first_message_doctor),
                    answer.assign.create_time);
            onQuestionLoaded(answer.question);
            ClockHelper.startTiming(answer.assign.accept_time, tvClockTime);
            // If isEndedOverTwoHours holds, chatController is bound directly with quizApi and
            // questionId; otherwise the question's group is entered.
            if (isEndedOverTwoHours(answer)) {
                chatController.bindWithQuiz(userSession.getUser(), null, false, quizApi, questionId);
            } else {
                enterGroupAndInitChat(answer.question.group_id);
            }
            return CompletableFuture.completedFuture(null);
        }
    }

    /**
     * A single dispatcher for six ids; the close and stretch buttons share one clock toggle.
     */
    @OnClick({R.id.tv_expert_show_question, R.id.tv_expert_chat_finish, R.id.tv_expert_chat_praise,
              R.id.tv_expert_chat_remark, R.id.iv_clock_close, R.id.iv_clock_stretch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clock_close:
            case R.id.iv_clock_stretch:
                ClockHelper.toggleClock(llClock);
                break;
            case R.id.tv_expert_show_question:
                // Built on the first tap and reused until the next load, bound with the "questioner"
                // role.
                if (questionInfoPopup == null) {
                    questionInfoPopup = new QuestionInfoPopup(this, tvExpertShowQuestion, bgAlpha, "questioner")
                            .setAnswer(answer);
                }
                // The keyboard is hidden before the popup is shown so that it does not cover it.
                DensityUtils.hideSoftInput(mChatKeyboard);
                tvExpertShowQuestion.setSelected(true);
                questionInfoPopup.show(tvExpertShowQuestion);
                break;
            case R.id.tv_expert_chat_finish:
                // Before a successful load there is no assign id to finish, so an alert is shown
                // and the method returns.
                if (answer == null) {
                    DialogUtils.showAlertDialog(this, getString(R.string.not_ready), null);
                    return;
                }
                // Only the confirm button has a listener; the cancel button just closes the
                // dialog.
                DialogUtils.showTwoButtonDialog(this, "是否结束该问答的解答过程", "取消", "确认",
                        null, this::onFinishConfirmed);
                break;
            case R.id.tv_expert_chat_praise:
                praiseQuiz();
                break;
            case R.id.tv_expert_chat_remark:
                PublicRemarkActivity.start(this, questionId);
                break;
            default:
                break;
        }
    }

    void onFinishConfirmed(View v) {
        finishAssign();
    }

    private void finishAssign() {
        // The first whenComplete dismisses the loading dialog whether the request succeeded,
        // returned an error or threw; the second passes any exception on to exceptionHandler.
        DialogUtils.showLoadingDialog(this);
        quizApi.assignFinish(new QuizRYAPI.AssignRequist(answer.assign.id))
                .thenAcceptAsync(this::onFinishAssignResult, FutureUtils.getExecutor())
                .whenComplete((v, e1) -> {
                    DialogUtils.dismissLoadingDialog();
                })
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void onFinishAssignResult(SingleResult response) {
        if (response.hasError()) {
            Toast.makeText(this, response.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            // The event is posted before the local status changes, and only when the server
            // reports no error.
            EventBus.getDefault().post(new ExpertFinishEvent());
            answer.question.status = "answerer_finish";
            refreshViews();
        }
    }

    private void praiseQuiz() {
        // While the praise view is selected, a tap only shows a toast.
        if (tvExpertChatPraise.isSelected()) {
            Toast.makeText(this, "你已经点过赞了！", Toast.LENGTH_SHORT).show();
        } else {
            quizApi.addPraise(new QuizRYAPI.QuizRequest(questionId))
                    .thenAcceptAsync(this::onPraiseResult, FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        }
    }

    void onPraiseResult(SingleResult response) {
        if (response.hasError()) {
            Toast.makeText(this, response.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            tvExpertChatPraise.setSelected(true);
            // Shows the loaded praise_num plus one without changing answer; for example, a loaded
            // 9 displays as 10.
            tvExpertChatPraise.setText((answer.question.praise_num + 1) + "");
        }
    }

    /**
     * Finished hides the keyboard, the clock and the finish button, and shows the praise/remark
     * row only if the question is also open. The footer hint is set only in the finished case, and
     * unfinished states leave it as it is.
     */
    private void refreshViews() {
        llExpertZanRemark.setVisibility(answer.isFinish() && answer.isOpen() ? View.VISIBLE : View.GONE);
        mChatKeyboard.setVisibility(answer.isFinish() ? View.GONE : View.VISIBLE);
        flClock.setVisibility(answer.isFinish() ? View.GONE : View.VISIBLE);

        if (answer.isFinish()) {
            // The cast selects the View.OnClickListener overload of showFooterHint for the null
            // argument, so the footer gets no click handler.
            showFooterHint(getString(R.string.expert_finish), (View.OnClickListener) null);
        }
        tvExpertChatFinish.setVisibility(answer.isFinish() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 判断是否上传数据成功，跟新总评论数
        if (resultCode == RESULT_OK && data != null) {
            // Only request code 11 updates the remark count from the "total" extra; other results
            // are ignored here.
            if (requestCode == 11) {
                String total = data.getStringExtra("total");
                tvExpertChatRemark.setText(total);
            }
        }
    }
}
