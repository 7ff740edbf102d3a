/*
 * Shows a published question and its answer for the question id held by BaseChatActivity, with
 * praise, remark and cancel-public actions. setupViews requests the case details, and
 * onCaseDetailsResult stores the Answer, builds the owner menu, opens the question popup, fills
 * the counts and binds the chat. Each server call returns a future whose handler runs on the
 * FutureUtils executor. The answer field and bottom menu are set only after a successful load, so
 * later handlers depend on that load.
 */
package com.calnolor.android.ui.common.activity;

import com.calnolor.android.rx.FutureUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.BottomMenuPopup;
import com.calnolor.android.ui.quiz.BaseChatActivity;
import com.calnolor.android.ui.quiz.popup.QuestionInfoPopup;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionCaseActivity extends BaseChatActivity {

    @BindView(R.id.tv_question_case_show_question)
    TextView tvQuestionCaseShowQuestion;
    @BindView(R.id.iv_question_case_menu)
    ImageView ivQuestionCaseMenu;
    @BindView(R.id.tv_question_case_praise)
    TextView tvQuestionCasePraise;
    @BindView(R.id.tv_question_case_remark)
    TextView tvQuestionCaseRemark;

    @BindView(R.id.activity_question_case)
    LinearLayout activityQuestionCase;
    private View contentView;
    private QuestionInfoPopup questionInfoPopup;
    private BottomMenuPopup bottomMenuPopup;

    private Answer answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setup(this);
        super.onCreate(savedInstanceState);
        // The inflated view is kept so ButterKnife binds against it. Binding comes before init()
        // so the annotated views are set before init runs.
        contentView = View.inflate(this, R.layout.activity_question_case, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        init();
    }

    @Override
    protected void setupViews() {
        // onCaseDetailsResult runs on the executor from FutureUtils.getExecutor(), and it updates
        // views and shows Toasts.
        quizApi.queryCaseDetails(new QuizRYAPI.QuestionIdRequest(questionId))
                .thenAcceptAsync(this::onCaseDetailsResult, FutureUtils.getExecutor());
    }

    void onCaseDetailsResult(SingleResult result) {
        if (result.hasError()) {
            // A not_found error shows an alert whose action finishes the screen. Any other error
            // only shows its description and leaves the screen open.
            if (result.getError().getName().equals("not_found")) {
                DialogUtils.showAlertDialog(this, "暂无问答内容",
                        this::onBackClick);
            } else {
                Toast.makeText(this, result.getError().getDesc(),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            answer = (Answer) result.getResult();
            // Only the asker sees the menu, since it is shown only when the questioner id equals
            // the current user id.
            ivQuestionCaseMenu
                    .setVisibility(answer.questioner_info.id.equals(user.id) ? View.VISIBLE
                            : View.GONE);
            // bottomMenuPopup stays null until this point, so the menu needs a successful load
            // first.
            initBottomMenu();
            showQuestionInfo();
            // praise() blocks a second praise by reading this selected state, so hasPraised 1
            // disables praising from the start.
            tvQuestionCasePraise.setSelected(answer.hasPraised == 1);
            // Counts are joined to an empty string because TextView.setText(int) would treat a
            // bare int as a string resource id.
            tvQuestionCasePraise.setText(answer.question.praise_num + "");
            tvQuestionCaseRemark.setText(answer.question.remark_num + "");
            onQuestionLoaded(answer.question);
            // 问题加载完成之后再发送“第一条消息”
            sendFirstMessage(answer.answerer_info.toUser(), getString(
                    R.string.first_message_expert, answer.answerer_info.hospital_name + answer.answerer_info.name), answer.assign.create_time);
            chatController.bindWithQuiz(answer.questioner_info.toUser(), null,
                    false, quizApi, questionId);
        }
    }

    void onBackClick(View view) {
        finish();
    }

    /**
     * Builds a new popup on each call, replacing any earlier one, then marks the text view
     * selected and shows the popup anchored to it.
     */
    private void showQuestionInfo() {
        questionInfoPopup = new QuestionInfoPopup(this,
                tvQuestionCaseShowQuestion, bgAlpha, "both").setAnswer(answer);
        tvQuestionCaseShowQuestion.setSelected(true);
        questionInfoPopup.show(tvQuestionCaseShowQuestion);

    }

    @OnClick({R.id.tv_question_case_show_question, R.id.iv_question_case_menu,
            R.id.tv_question_case_praise, R.id.tv_question_case_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_question_case_show_question:
                // Creates the popup lazily when no load has set it; answer is still null then,
                // because only a successful load assigns it.
                if (questionInfoPopup == null) {
                    questionInfoPopup = new QuestionInfoPopup(this,
                            tvQuestionCaseShowQuestion, bgAlpha, "both")
                            .setAnswer(answer);
                }
                tvQuestionCaseShowQuestion.setSelected(true);
                questionInfoPopup.show(tvQuestionCaseShowQuestion);
                break;
            case R.id.iv_question_case_menu:
                // Logs an analytics event for the menu click, then shows the one-item menu at the
                // bottom of the root layout.
                com.umeng.analytics.MobclickAgent.onEvent(this, "ryb_qa_detail_morebutton");//患者 答案公开后查看答案详情 更多按钮被点击
                bottomMenuPopup.showAtBottom(activityQuestionCase);
                break;
            case R.id.tv_question_case_praise:
                praise();
                break;
            case R.id.tv_question_case_remark:
                // The remark screen's new total comes back through onActivityResult.
                PublicRemarkActivity.start(this, questionId);
                break;

            default:
                break;
        }
    }

    private void initBottomMenu() {
        List<String> menu = new ArrayList<>();
        // Its index 0 is the one cancelPublic checks for.
        menu.add("取消公开");
        bottomMenuPopup = new BottomMenuPopup(this, menu,
                this::cancelPublic);
    }

    void cancelPublic(int which) {
        if (which == 0) {
            // Uses the loaded question's own id rather than questionId.
            quizApi.cancelPublicQuiz(new QuizRYAPI.QuizRequest(answer.question.id))
                    .thenAcceptAsync(this::onCancelPublicResult, FutureUtils.getExecutor());
        }
    }

    void onCancelPublicResult(SingleResult result) {
        if (result.hasError()) {
            Toast.makeText(this, result.getError().getDesc(),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Hiding the menu after success stops a second cancel request from this screen.
            ivQuestionCaseMenu.setVisibility(View.GONE);
            com.umeng.analytics.MobclickAgent.onEvent(this, "ryb_qa_detail_morebutton_closeopen");//患者取消公开后对答案进行私密化操作
            Toast.makeText(this, "取消公开成功！", Toast.LENGTH_SHORT).show();
        }
    }

    private void praise() {
        // The check is local: it uses the selected state set on load or after a successful praise,
        // with no server query.
        if (tvQuestionCasePraise.isSelected()) {
            Toast.makeText(this, "你已经点过赞了！", Toast.LENGTH_SHORT).show();
            return;
        }
        quizApi.addPraise(new QuizRYAPI.QuizRequest(questionId)).thenAcceptAsync(this::onPraiseResult, FutureUtils.getExecutor());
    }

    void onPraiseResult(SingleResult result) {
        if (result.hasError()) {
            Toast.makeText(QuestionCaseActivity.this, result.getError()
                    .getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            tvQuestionCasePraise.setSelected(true);
            if (answer != null) {
                // Shows the loaded count plus one, so 7 becomes 8. praise_num itself is not
                // changed, and the selected state stops praise() from reaching this a second time.
                tvQuestionCasePraise.setText((answer.question.praise_num + 1) + "");
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Any OK result, whatever its request code, replaces the remark count with the total
            // string extra.
            tvQuestionCaseRemark.setText(data.getStringExtra("total"));
        }
    }

}
