/*
 * Does the same forwarding as InviteResponseConsumer: casts the accepted object to SingleResult
 * and hands it to the stored holder's onInviteResult.
 */
package com.calnolor.android.ui.quiz.popup;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class InviteResultConsumer implements Consumer {
  private final InviteAnswerDialog.ExpertAdapter.ExpertHolder holder;

  private InviteResultConsumer(InviteAnswerDialog.ExpertAdapter.ExpertHolder holder) {
    this.holder = holder;
  }

  public static Consumer create(InviteAnswerDialog.ExpertAdapter.ExpertHolder holder) {
    return new InviteResultConsumer(holder);
  }

  @Override
  public void accept(Object resp) {
    // The raw Consumer accepts Object, so this cast is checked only at run time.
    holder.onInviteResult((SingleResult)resp);
  }
}
