/*
 * A stateless BiConsumer whose create always returns the one shared instance. It passes each value
 * and its throwable on to the exception handler that FutureUtils returns at call time.
 */
package com.calnolor.android.ui.audio.activity;

import java8.util.function.BiConsumer;

final class AudioDetailDismissCallback implements BiConsumer {
  private static final AudioDetailDismissCallback INSTANCE = new AudioDetailDismissCallback();

  private AudioDetailDismissCallback() {
  }

  public static BiConsumer create() {
    return INSTANCE;
  }

  @Override
  public void accept(Object object, Object object2) {
    com.calnolor.android.rx.FutureUtils.<Object>exceptionHandler().accept(object, (Throwable) object2);
  }
}
