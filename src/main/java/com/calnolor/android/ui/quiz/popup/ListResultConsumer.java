/*
 * Completes the expert-list request by casting the response to ListResult and passing it to the
 * owning dialog's onInvitationsLoaded, which refreshes its rows.
 */
package com.calnolor.android.ui.quiz.popup;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class ListResultConsumer implements Consumer {
  private final InviteAnswerDialog dialog;

  private ListResultConsumer(InviteAnswerDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(InviteAnswerDialog dialog) {
    return new ListResultConsumer(dialog);
  }

  @Override
  public void accept(Object resp) {
    dialog.onInvitationsLoaded((ListResult)resp);
  }
}
