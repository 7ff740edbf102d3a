/*
 * Click listener tied to one QuestionStatusHolder and answer that, when tapped, calls the holder's
 * openConversationFromBanner with that answer and the clicked view. The private constructor leaves
 * create as the only way to build it.
 */
package com.calnolor.android.ui.quiz.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.calnolor.android.ryapi.bean.Answer;

final class QuestionStatusClickListener implements OnClickListener {

  private final QuestionStatusHolder holder;
  private final Answer answer;

  private QuestionStatusClickListener(QuestionStatusHolder holder, Answer answer) {
    this.holder = holder;
    this.answer = answer;
  }

  public static OnClickListener create(QuestionStatusHolder holder, Answer answer) {
    return new QuestionStatusClickListener(holder, answer);
  }

  @Override
  public void onClick(View v) {
    holder.openConversationFromBanner(answer, v);
  }
}
