/*
 * Click listener that hands its stored activity and answer, together with the clicked view, to
 * QuestionBottomBarHolder.openExpertAnswer. Instances come only from the static create factory,
 * because the constructor is private.
 */
package com.calnolor.android.ui.quiz.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.calnolor.android.ryapi.bean.Answer;

final class AnswerActionClickListener implements OnClickListener {

  private final Activity activity;
  private final Answer answer;

  private AnswerActionClickListener(Activity activity, Answer answer) {
    this.activity = activity;
    this.answer = answer;
  }

  public static OnClickListener create(Activity activity, Answer answer) {
    return new AnswerActionClickListener(activity, answer);
  }

  @Override
  public void onClick(View v) {
    QuestionBottomBarHolder.openExpertAnswer(activity, answer, v);
  }
}
