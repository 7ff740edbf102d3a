/*
 * Click listener that holds one activity and one answer. On every click it passes both the answer
 * and the clicked view to the activity's onAnswerViewClick.
 */
package com.calnolor.android.ui.quiz;

import android.view.View;

import com.calnolor.android.ryapi.bean.Answer;

final class AnswerViewClickListener implements View.OnClickListener {
    private final QuestionDetailsActivity activity;
    private final Answer answer;
    
    private AnswerViewClickListener(QuestionDetailsActivity activity, Answer answer) {
        this.activity = activity;
        this.answer = answer;
    }
    
    /**
     * This is the only way to build one, and each call returns a new listener bound to the given
     * answer.
     */
    public static View.OnClickListener create(QuestionDetailsActivity activity, Answer answer) {
        return new AnswerViewClickListener(activity, answer);
    }
    
    @Override
    public void onClick(View view) {
        activity.onAnswerViewClick(answer, view);
    }
}
