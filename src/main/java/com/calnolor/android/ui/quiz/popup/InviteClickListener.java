/*
 * Forwards a click on a row's invite button to the onInviteClick of the holder it was created for.
 */
package com.calnolor.android.ui.quiz.popup;

import android.view.View;

final class InviteClickListener implements View.OnClickListener {
  private final InviteAnswerDialog.ExpertAdapter.ExpertHolder holder;

  private InviteClickListener(InviteAnswerDialog.ExpertAdapter.ExpertHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(InviteAnswerDialog.ExpertAdapter.ExpertHolder holder) {
    return new InviteClickListener(holder);
  }

  @Override
  public void onClick(View v) {
    holder.onInviteClick(v);
  }
}
