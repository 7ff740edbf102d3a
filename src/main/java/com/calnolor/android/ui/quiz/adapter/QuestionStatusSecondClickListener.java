/*
 * Click listener holding a QuestionStatusHolder and an answer that forwards each tap to the
 * holder's openConversation with that answer and the clicked view. create is the only way to get
 * one.
 */
package com.calnolor.android.ui.quiz.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.calnolor.android.ryapi.bean.Answer;

final class QuestionStatusSecondClickListener implements OnClickListener {

  private final QuestionStatusHolder holder;
  private final Answer answer;

  private QuestionStatusSecondClickListener(QuestionStatusHolder holder, Answer answer) {
    this.holder = holder;
    this.answer = answer;
  }

  public static OnClickListener create(QuestionStatusHolder holder, Answer answer) {
    return new QuestionStatusSecondClickListener(holder, answer);
  }

  @Override
  public void onClick(View v) {
    holder.openConversation(answer, v);
  }
}
