/*
 * Runs the answerer-side question chat screen. onCreate binds the views, registers with EventBus
 * and calls init; setupViews asks quizApi for the question detail. onQuizLoaded then stores the
 * Answer, fills the praise and remark counts, sends the greeting, starts the clock and either
 * binds the chat directly or enters the question's group. refreshViews derives every
 * finish-dependent view from the shared answer field and runs again after a rating is submitted
 * and after a "finish_by_answerer" push. The praise and cancel-public requests deliver their
 * results on FutureUtils' executor, and the EventBus registration made in onCreate is undone in
 * onDestroy.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.rx.FutureUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.push.event.QuestionPushEvent;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.BottomMenuPopup;
import com.calnolor.android.ui.common.activity.PublicRemarkActivity;
import com.calnolor.android.ui.quiz.popup.CommentExpertPopup;
import com.calnolor.android.ui.quiz.popup.QuestionInfoPopup;

import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 【医生端】的问答部分页面
 */
public class DoctorChatActivity extends BaseChatActivity {

    /**
     * Null until onQuizLoaded succeeds; the show-question tap and the push handler skip while it
     * is null, refreshViews and the praise and menu handlers read it directly.
     */
    private Answer answer;
    /**
     * Built on the first show-question tap, bound to the answer loaded at that moment, and kept
     * for the rest of the activity's life.
     */
    private QuestionInfoPopup questionInfoPopup;

    // 点击 more 按钮出来的菜单
    private BottomMenuPopup moreMenuPopup;

    /**
     * These are filled by ButterKnife.bind in onCreate through DoctorChatActivity_ViewBinding;
     * every id is a required view, so a layout missing one fails at bind time.
     */
    @BindView(R.id.tv_doctor_show_question) TextView tvDoctorShowQuestion;
    @BindView(R.id.iv_quiz_detail_menu) ImageView ivQuizDetailMenu;
    @BindView(R.id.activity_quiz_details) LinearLayout activityQuizDetails;
    @BindView(R.id.tv_clock_time) TextView tvClockTime;
    @BindView(R.id.ll_clock) LinearLayout llClock;
    @BindView(R.id.fl_clock) FrameLayout flClock;
    @BindView(R.id.ll_doctor_zan_remark) LinearLayout llDoctorZanRemark;
    @BindView(R.id.tv_doctor_chat_praise) TextView tvDoctorChatPraise;
    @BindView(R.id.tv_doctor_chat_remark) TextView tvDoctorChatRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setup(this);
        super.onCreate(savedInstanceState);
        // The view is inflated by hand so that ButterKnife binds against the same root that was
        // passed to setContentView.
        View view = View.inflate(this, R.layout.activity_quiz_details, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Registration happens before the load starts, so a push can arrive while answer is still
        // null; onQuestionPushEvent checks for that case.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void setupViews() {
        // onQuizLoaded runs on FutureUtils' executor and touches views and Toasts, so that
        // executor has to run on the UI thread; exceptionHandler sits at the end of the chain and
        // receives failures from both stages.
        quizApi.queryQuestionDetail(new QuizRYAPI.QuizRequest(questionId))
                .thenComposeAsync(this::onQuizLoaded, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * Both branches return an already completed future, so the composed chain always finishes; on
     * error, answer stays null and the null-guarded taps do nothing.
     */
    CompletionStage onQuizLoaded(SingleResult result) {
        if (result.hasError()) {
            Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
            return CompletableFuture.completedFuture(null);
        } else {
            // 界面填充
            this.answer = (Answer) result.getResult();
            // The menu popup is created only here, so it exists only after a successful load.
            initMoreMenu();
            // This applies the same rule as refreshViews: the menu icon shows only when the
            // question is both finished and open.
            ivQuizDetailMenu.setVisibility(answer.isFinish() && answer.isOpen() ? View.VISIBLE : View.GONE);
            // The selected state doubles as the "already praised" flag that praiseQuiz checks.
            tvDoctorChatPraise.setSelected(answer.hasPraised == 1);
            // Appending "" turns the count into text; passing a bare int to setText would be read
            // as a string resource id.
            tvDoctorChatPraise.setText(answer.question.praise_num + "");
            tvDoctorChatRemark.setText(answer.question.remark_num + "");
            refreshViews();

            // 打招呼
            sendFirstMessage(this.answer.answerer_info.toUser(),
                    getString(R.string.first_message_expert, this.answer.answerer_info.hospital_name + answer.answerer_info.toUser().name),
                    answer.assign.create_time);
            onQuestionLoaded(answer.question);
            ClockHelper.startTiming(answer.assign.accept_time, tvClockTime);
            // If isEndedOverTwoHours holds, chatController is bound with quizApi and questionId
            // and no group is entered; otherwise the group in question.group_id is joined.
            if (isEndedOverTwoHours(answer)) {
                chatController.bindWithQuiz(userSession.getUser(), null, false, quizApi, questionId);
            } else {
                enterGroupAndInitChat(answer.question.group_id);
            }
            return CompletableFuture.completedFuture(null);
        }
    }

    /**
     * A single dispatcher for six ids; the close and stretch buttons both toggle the same clock
     * panel.
     */
    @OnClick({R.id.tv_doctor_show_question, R.id.iv_quiz_detail_menu, R.id.tv_doctor_chat_praise,
              R.id.tv_doctor_chat_remark, R.id.iv_clock_close, R.id.iv_clock_stretch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clock_close:
            case R.id.iv_clock_stretch:
                ClockHelper.toggleClock(llClock);
                break;
            case R.id.tv_doctor_show_question:
                // Before a successful load there is no answer to show, so the tap is ignored.
                if (answer == null) {
                    break;
                }
                // The popup is created once with the "answerer" role and reused on later taps.
                if (questionInfoPopup == null) {
                    questionInfoPopup = new QuestionInfoPopup(this, tvDoctorShowQuestion, bgAlpha, "answerer")
                            .setAnswer(answer);
                }
                tvDoctorShowQuestion.setSelected(true);
                // The soft keyboard is hidden first so that it does not cover the popup.
                DensityUtils.hideSoftInput(mChatKeyboard);
                questionInfoPopup.show(tvDoctorShowQuestion);
                break;
            case R.id.iv_quiz_detail_menu:
                com.umeng.analytics.MobclickAgent.onEvent(this, "ryb_qa_detail_morebutton");
                // moreMenuPopup is assigned in onQuizLoaded, so this case depends on the icon
                // being tapped only after a successful load.
                moreMenuPopup.showAtBottom(activityQuizDetails);    // 显示更多信息
                break;
            case R.id.tv_doctor_chat_praise:
                praiseQuiz();
                break;
            case R.id.tv_doctor_chat_remark:
                PublicRemarkActivity.start(this, questionId);
                break;
            default:
                break;
        }
    }

    /**
     * The menu has exactly one item, so index 0 is the only item onMoreMenuItemClick acts on.
     */
    private void initMoreMenu() {
        List<String> items = new ArrayList<>();
        items.add("取消公开");
        moreMenuPopup = new BottomMenuPopup(this, items, this::onMoreMenuItemClick);
    }

    /**
     * This request uses answer.question.id, not the questionId field, so answer has to be loaded.
     */
    void onMoreMenuItemClick(int index) {
        if (index == 0) {
            quizApi
                    .cancelPublicQuiz(new QuizRYAPI.QuizRequest(answer.question.id)).thenAcceptAsync(this::onCancelPublicResult, FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        }
    }

    /**
     * Only the icon is hidden and answer is left untouched; any later refreshViews sets the icon
     * from answer.isOpen() again.
     */
    void onCancelPublicResult(SingleResult response) {
        if (response.hasError()) {
            Toast.makeText(this, response.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            ivQuizDetailMenu.setVisibility(View.GONE);
            Toast.makeText(this, "取消公开成功！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * While the praise view is selected, a tap only shows a toast and sends no request.
     */
    private void praiseQuiz() {
        if (tvDoctorChatPraise.isSelected()) {
            Toast.makeText(this, "你已经点过赞了！", Toast.LENGTH_SHORT).show();
        } else {
            quizApi.addPraise(new QuizRYAPI.QuizRequest(questionId))
                    .thenAcceptAsync(this::onPraiseResult, FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        }
    }

    /**
     * The shown count is the loaded praise_num plus one and praise_num itself is not changed; for
     * example, a loaded 4 displays as 5.
     */
    void onPraiseResult(SingleResult response) {
        if (response.hasError()) {
            Toast.makeText(this, response.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            tvDoctorChatPraise.setSelected(true);
            tvDoctorChatPraise.setText((answer.question.praise_num + 1) + "");
        }
    }

    /**
     * 显示医生评论弹窗
     */
    private void showCommentExpertPopup() {
        // The popup reports back through onRankSubmitted.
        new CommentExpertPopup(this, answer, this::onRankSubmitted)
                .show2(activityQuizDetails);
    }

    /**
     * When a rank is given it is stored as text, for example 4 becomes "4". The status becomes
     * "answerer_finish" either way, so the screen switches to its finished layout.
     */
    void onRankSubmitted(boolean isRank, int rank) {
        if (isRank) {
            answer.assign.rank = String.valueOf(rank);
        }
        answer.question.status = "answerer_finish";
        refreshViews();
    }

    /**
     * Recomputes the screen from answer. When finished, the clock and keyboard are hidden, and the
     * menu and praise/remark row appear only if the question is also open. The footer text is
     * empty while the question is unfinished. When finished with rank "5" it reads prefix + "5" +
     * suffix. When finished with a null rank it shows the no-assessment text and is the only case
     * given a click handler.
     */
    private void refreshViews() {
        String rank = answer.assign.rank;
        ivQuizDetailMenu.setVisibility(answer.isFinish() && answer.isOpen() ? View.VISIBLE : View.GONE);
        flClock.setVisibility(answer.isFinish() ? View.GONE : View.VISIBLE);
        mChatKeyboard.setVisibility(answer.isFinish() ? View.GONE : View.VISIBLE);
        llDoctorZanRemark.setVisibility(answer.isFinish() && answer.isOpen() ? View.VISIBLE : View.GONE);
        String tip = "";
        boolean hasFooter = false;
        if (answer.isFinish()) {
            if (rank != null) {
                tip = getString(R.string.doctor_assess_prefix) + rank + getString(R.string.doctor_assess_suffix);
            } else {
                tip = getString(R.string.doctor_no_assess);
                hasFooter = true;
            }
        }
        // The comment listener is passed only when no rank exists, so the rating popup can be
        // opened only from that state.
        showFooterHint(tip, hasFooter ? this::onCommentClick : null);
    }

    void onCommentClick(View v) {
        showCommentExpertPopup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK result that carries data replaces the remark count with its "total" extra,
        // whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        // 判断是否上传数据成功，跟新总评论数
        if (resultCode == RESULT_OK && data != null) {
            String total = data.getStringExtra("total");
            tvDoctorChatRemark.setText(total);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode lets refreshViews touch views directly. Only "finish_by_answerer" is acted
     * on, and only once answer is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionPushEvent(QuestionPushEvent event) {
        switch (event.action_type) {
            case "finish_by_answerer":
                if (answer == null) {
                    break;
                }
                answer.question.status = "answerer_finish";
                refreshViews();
                break;
            default:
                break;
        }
    }
}
