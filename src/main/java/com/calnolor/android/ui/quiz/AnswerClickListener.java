/*
 * Click listener that holds one activity and one answer. On every click it passes that answer and
 * the clicked view to the activity's onAnswerClick.
 */
package com.calnolor.android.ui.quiz;

import android.view.View;

import com.calnolor.android.ryapi.bean.Answer;

final class AnswerClickListener implements View.OnClickListener {
    private final QuestionDetailsActivity activity;
    private final Answer answer;
    
    private AnswerClickListener(QuestionDetailsActivity activity, Answer answer) {
        this.activity = activity;
        this.answer = answer;
    }
    
    /**
     * The constructor is private, so this factory is the only way to build one, and each call
     * returns a new listener.
     */
    public static View.OnClickListener create(QuestionDetailsActivity activity, Answer answer) {
        return new AnswerClickListener(activity, answer);
    }
    
    @Override
    public void onClick(View view) {
        activity.onAnswerClick(answer, view);
    }
}
