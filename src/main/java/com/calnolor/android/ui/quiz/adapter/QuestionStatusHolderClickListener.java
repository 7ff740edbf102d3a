/*
 * Click listener that passes its OnActionListener and the clicked view to the static
 * QuestionStatusHolder.onAssignAcceptClick. It is built through create, because the constructor is
 * private.
 */
package com.calnolor.android.ui.quiz.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.calnolor.android.ui.quiz.listener.OnActionListener;

final class QuestionStatusHolderClickListener implements OnClickListener {

  private final OnActionListener holder;

  private QuestionStatusHolderClickListener(OnActionListener holder) {
    this.holder = holder;
  }

  public static OnClickListener create(OnActionListener holder) {
    return new QuestionStatusHolderClickListener(holder);
  }

  @Override
  public void onClick(View v) {
    QuestionStatusHolder.onAssignAcceptClick(holder, v);
  }
}
