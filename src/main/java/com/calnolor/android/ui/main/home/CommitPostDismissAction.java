/*
 * Shared stateless BiConsumer that passes a future's completion value and error to the static
 * CommitPostActivity.onCommitDone. The casts expect the value to be a Void or null and the error
 * to be a Throwable or null.
 */
package com.calnolor.android.ui.main.home;

import java8.util.function.BiConsumer;

final class CommitPostDismissAction implements BiConsumer {

  private static final CommitPostDismissAction INSTANCE = new CommitPostDismissAction();

  private CommitPostDismissAction() {
  }

  public static BiConsumer instance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object t, Object u) {
    CommitPostActivity.onCommitDone((Void) t, (Throwable) u);
  }
}
