/*
 * Opens QuestionDetailsActivity for the question of the Answer captured at creation, using the
 * clicked view's context. FavoriteViewHolder.bind(Answer) installs it as the row click handler.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.view.View;

import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ui.quiz.QuestionDetailsActivity;

final class AnswerItemClickListener implements View.OnClickListener {

    private final Answer answer;

    private AnswerItemClickListener(Answer answer) {
        this.answer = answer;
    }

    public static View.OnClickListener create(Answer answer) {
        return new AnswerItemClickListener(answer);
    }

    @Override
    public void onClick(View view) {
        QuestionDetailsActivity.start(view.getContext(), answer.question.id);
    }
}
