/*
 * Bottom action bar for a question answer. It inflates question_bottom_bar and, from the question
 * status, the message count and whether the current user is the questioner or the answerer, shows
 * either a "more messages" button or a chat entry. The click listeners built in bind lead to the
 * static openExpertAnswer and openConversation, which start the next screen from the given
 * activity. bind only ever sets views to VISIBLE and never hides them, so any hidden state has to
 * come from the inflated layout or an earlier state of the views.
 */
package com.calnolor.android.ui.quiz.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ui.common.activity.RefreshActivity;
import com.calnolor.android.ui.quiz.QuestionConversationActivity;
import com.calnolor.android.ui.quiz.QuestionMessageFragment;
import com.calnolor.android.utils.DialogUtils;

import java.util.Objects;

import ldk.util.logger.Logger;

/**
 * 功能：底部操作栏holder
 */
public class QuestionBottomBarHolder {

    /**
     * These three fields are filled in by ButterKnife.bind in the constructor, and they stay null
     * until that call.
     */
    @BindView(R.id.btn_more_msg) Button btnMoreMsg;
    @BindView(R.id.tv_bottom_chat) TextView tvBottomChat;
    @BindView(R.id.question_bottom_bar) LinearLayout questionBottomBar;
    public View rootView;

    public QuestionBottomBarHolder(ViewGroup parent) {
        // Passing attachToRoot false means the caller must add rootView to a parent itself.
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_bottom_bar, parent, false);
        ButterKnife.bind(this, rootView);
    }

    /**
     * 根据问题状态和当前用户展示查看更多消息或继续沟通按钮
     */
    public void bind(Answer answer, String currentUserId, final Activity activity) {

        // The "assigning" status returns before anything else, so neither button is made visible
        // or given a listener. Because equals is called on status, status must not be null.
        if (answer.question.status.equals("assigning"))
            return;

        boolean isAnswering = answer.question.status.equals("answering");
        boolean isSystemClose = answer.question.status.equals("system_close");
        // Objects.equals lets currentUserId be null (not logged in), and then it matches neither
        // party. The info objects themselves must not be null.
        boolean isQuestioner = Objects.equals(currentUserId, answer.questioner_info.id);
        boolean isAnswerer = Objects.equals(currentUserId, answer.answerer_info.id);
        // The cutoff is strictly greater than 6: a count of 7 sets this to true, and a count of 6
        // sets it to false.
        boolean displayChatBtn = answer.message_count > 6;

        // && binds tighter than ||, so this means (answering, the viewer is neither party, and
        // more than 6 messages) or (system_close and more than 6 messages). For example, a third
        // party viewing an answering question with 7 messages sees the button. This block never
        // runs at the same time as the next one, because that one needs answering together with
        // the viewer being a party.
        if (isAnswering && !isQuestioner && !isAnswerer && displayChatBtn || isSystemClose && displayChatBtn) {
            questionBottomBar.setVisibility(View.VISIBLE);
            btnMoreMsg.setVisibility(View.VISIBLE);
            btnMoreMsg.setOnClickListener(AnswerActionClickListener.create(activity, answer));
        }

        //没人回答时都不展示，系统关闭则都不显示
        if (answer.message_count > 0 && isAnswering && (isQuestioner || isAnswerer)) {
            // This needs at least one message. The label depends on the role: the questioner gets
            // "跟专家沟通", and the answerer gets "继续答".
            questionBottomBar.setVisibility(View.VISIBLE);
            tvBottomChat.setVisibility(View.VISIBLE);
            tvBottomChat.setText(isQuestioner ? "跟专家沟通" : "继续答");
            tvBottomChat.setOnClickListener(AnswerSecondActionClickListener.create(activity, answer));
        }
    }

    static void openExpertAnswer(Activity activity, Answer answer, View view) {
        // Navigation happens only when DialogUtils.checkUserStatus passes; otherwise the click does
        // nothing.
        if (DialogUtils.checkUserStatus(activity)) {
            // Records an analytics event under a fixed event id. Then it opens a RefreshActivity
            // titled "专家解答" that hosts QuestionMessageFragment, with arguments built from the
            // answer.
            com.umeng.analytics.MobclickAgent.onEvent(activity, "ryb_wd_xiangqing_jiedachakan");
            Logger.debug("QuestionBottomBarHolder", "前往专家解答界面 %s.", new Object[]{answer.toString()});
            RefreshActivity.start(activity, "专家解答", QuestionMessageFragment.class,
                    QuestionMessageFragment.createArguments(answer));
        }
    }

    /**
     * Unlike openExpertAnswer, there is no user status check here. It opens the conversation keyed
     * by the question id, so answer.question must not be null.
     */
    static void openConversation(Activity activity, Answer answer, View view) {
        QuestionConversationActivity.start(activity, answer.question.id);
    }
}
