/*
 * Receives the invite API's response, casts it to SingleResult and passes it to the stored
 * holder's onInviteResult. Any other response type makes the cast throw ClassCastException.
 */
package com.calnolor.android.ui.quiz.popup;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class InviteResponseConsumer implements Consumer {
  private final InviteAnswerDialog.ExpertAdapter.ExpertHolder holder;

  private InviteResponseConsumer(InviteAnswerDialog.ExpertAdapter.ExpertHolder holder) {
    this.holder = holder;
  }

  public static Consumer create(InviteAnswerDialog.ExpertAdapter.ExpertHolder holder) {
    return new InviteResponseConsumer(holder);
  }

  @Override
  public void accept(Object resp) {
    holder.onInviteResult((SingleResult)resp);
  }
}
