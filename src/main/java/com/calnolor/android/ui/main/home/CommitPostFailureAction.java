package com.calnolor.android.ui.main.home;

import java8.util.function.BiConsumer;

/**
 * Stateless shared instance that passes the completion or error to onCommitDone.
 */
final class CommitPostFailureAction implements BiConsumer {

  private static final CommitPostFailureAction INSTANCE = new CommitPostFailureAction();

  private CommitPostFailureAction() {
  }

  public static BiConsumer instance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object t, Object u) {
    CommitPostActivity.onCommitDone((Void) t, (Throwable) u);
  }
}
