/*
 * Status bar for a question answer that runs a per-minute countdown for the assigned expert. bind
 * always shows the bar. While the question is answering, it starts the countdown when the current
 * user is the answerer, and otherwise shows the chat hint when there are messages. startCountdown
 * works out the remaining minutes from the assignment's accept time and refreshes the hour and
 * minute texts on every tick. onResume, cancelTimer and releaseTimer control whether the countdown
 * can start again after the host pauses.
 */
package com.calnolor.android.ui.quiz.adapter;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.utils.DateUtils;

import java.util.Objects;

/**
 * 功能：问题状态栏 question_satus_bar
 */
public class QuestionStatusBarHolder {
    @BindView(R.id.tv_question_answering) TextView tvQuestionAnswering;
    @BindView(R.id.tv_close_hours) TextView tvCloseHours;
    @BindView(R.id.tv_close_minutes) TextView tvCloseMinutes;
    @BindView(R.id.ll_question_close_time) LinearLayout llQuestionCloseTime;
    @BindView(R.id.tv_look_remark) TextView tvLookRemark;
    @BindView(R.id.question_status_bar) LinearLayout questionStatusBar;
    public View rootView;
    /**
     * A non-null value marks that a countdown has been started. onResume relies on this, and only
     * releaseTimer clears it.
     */
    private CountDownTimer countDownTimer;


    /**
     * Inflates question_satus_bar without attaching it. The other constructor binds to a view that
     * already exists instead.
     */
    public QuestionStatusBarHolder(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_satus_bar, parent, false);
        ButterKnife.bind(this, rootView);
    }

    public QuestionStatusBarHolder(View view) {
        this.rootView = view;
        ButterKnife.bind(this, view);
    }


    /**
     * Statuses other than answering still make the bar visible but change nothing else in it.
     */
    public void bind(final Answer answer, String currentId) {
        questionStatusBar.setVisibility(View.VISIBLE);
        if ("answering".equals(answer.question.status)) {
            // If the answerer and currentId are both null they count as equal, and the countdown
            // path is taken.
            if (Objects.equals(answer.answerer_info.id, currentId)) {
                //自己的问题显示倒计时
                startCountdown(answer);
            } else {
                //别人的可以显示有无聊天
                tvQuestionAnswering.setVisibility(answer.message_count > 0 ? View.VISIBLE : View.GONE);
            }

        }
    }

    public void showLookRemark() {
        tvLookRemark.setVisibility(View.VISIBLE);
    }

    public void setLookRemarkListener(@Nullable View.OnClickListener listener) {
        tvLookRemark.setOnClickListener(listener);
    }

    /**
     * 显示倒计时
     */
    public void startCountdown(Answer answer) {
        questionStatusBar.setVisibility(View.VISIBLE);
        llQuestionCloseTime.setVisibility(View.VISIBLE);

        // Without an assignment, the close-time row is still shown, but its texts stay unchanged
        // and no timer starts.
        if (answer.assign == null) {
            Logger.e("assign为空！", new Object[0]);
        } else {
            // The second argument is 24 for consultation questions and 2 otherwise. The result is
            // the number of whole minutes used for both the total and the first display.
            long minutes = DateUtils.minutesRemaining(answer.assign.accept_time,
                    answer.question.isConsultation() ? 24 : 2);

            // Cancels any running timer before replacing it, so a repeated call from bind or
            // onResume never leaves two timers updating the same texts.
            cancelTimer();
            // 总时长为剩余分钟数，每分钟刷新一次剩余时间
            countDownTimer = new CountDownTimer((minutes * 60 * 1000), 60 * 1000) {//参数一是总时间，参数二是间隔时间

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down. For example, 89,999 ms left shows as 1 minute,
                    // and 60,000 ms shows as 1.
                    showRemainingTime(millisUntilFinished / (60 * 1000));
                }

                @Override
                public void onFinish() {
                }
            }.start();
            // Draws the starting value at once, so the texts are correct before the first tick
            // arrives.
            showRemainingTime(minutes);
        }
    }

    private void showRemainingTime(long minutes) {
        // The two-element result fills the hour and minute texts in order. A null result or any
        // other length leaves both texts as they were and logs an error.
        String[] hAm = DateUtils.splitMinutesAndSeconds(minutes);

        if (hAm != null && hAm.length == 2) {
            tvCloseHours.setText(hAm[0]);
            tvCloseMinutes.setText(hAm[1]);
        } else {
            Logger.e("剩余时间处理错误！", new Object[0]);
        }
    }

    /**
     * Restarts only if a countdown was started earlier and not released. Because startCountdown
     * works out the minutes again from the accept time, time that passed while paused is shown
     * correctly.
     */
    public void onResume(Answer answer) {
        if (countDownTimer != null && answer.assign != null) {
            Logger.e("onResum status bar", new Object[0]);
            startCountdown(answer);
        }
    }


    /**
     * Stops ticking but keeps the reference, so a later onResume restarts the countdown.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Stops the timer and clears the reference, so onResume no longer restarts it until
     * startCountdown runs again.
     */
    public void releaseTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
