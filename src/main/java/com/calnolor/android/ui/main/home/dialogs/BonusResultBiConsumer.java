/*
 * Adapts a BonusDialog to the untyped BiConsumer interface by casting the two arguments to Result
 * and Throwable and forwarding them to onBonusResult.
 */
package com.calnolor.android.ui.main.home.dialogs;

import com.calnolor.android.ryapi.common.Result;

import java8.util.function.BiConsumer;

final class BonusResultBiConsumer implements BiConsumer {
  private final BonusDialog dialog;

  private BonusResultBiConsumer(BonusDialog dialog) {
    this.dialog = dialog;
  }

  public static BiConsumer create(BonusDialog dialog) {
    return new BonusResultBiConsumer(dialog);
  }

  @Override
  public void accept(Object result, Object error) {
    // A non-null argument of any other type fails here with ClassCastException.
    dialog.onBonusResult((Result) result, (Throwable) error);
  }
}
