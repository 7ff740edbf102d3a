package com.calnolor.android.ui.main.home;

import java8.util.function.BiConsumer;

/**
 * Shared stateless BiConsumer used as a completion stage in SupplementaryActivity.submitPost. It
 * passes the completion value and error to the static onSubmitCompleted, which closes the loading
 * dialog.
 */
final class SupplementaryDismissAction implements BiConsumer {

  private static final SupplementaryDismissAction INSTANCE = new SupplementaryDismissAction();

  private SupplementaryDismissAction() {
  }

  public static BiConsumer instance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object t, Object u) {
    SupplementaryActivity.onSubmitCompleted((Void) t, (Throwable) u);
  }
}
