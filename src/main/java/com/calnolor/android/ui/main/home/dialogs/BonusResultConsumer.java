/*
 * Adapts a BonusDialog to the untyped Consumer interface by casting the single argument to
 * SingleResult and passing it to onCoinsLoaded.
 */
package com.calnolor.android.ui.main.home.dialogs;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class BonusResultConsumer implements Consumer {
  private final BonusDialog dialog;

  private BonusResultConsumer(BonusDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(BonusDialog dialog) {
    return new BonusResultConsumer(dialog);
  }

  @Override
  public void accept(Object result) {
    // A non-null argument of any other type fails here with ClassCastException.
    dialog.onCoinsLoaded((SingleResult) result);
  }
}
