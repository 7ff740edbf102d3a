/*
 * Supplier whose get() returns whatever MainActivity.findUnhandledNotice yields, so that method
 * can be handed to code expecting a java8 Supplier.
 */
package com.calnolor.android.ui.main;

import java8.util.function.Supplier;

final class MainSupplier implements Supplier {
  private final MainActivity activity;

  private MainSupplier(MainActivity activity) {
    this.activity = activity;
  }

  public static Supplier create(MainActivity activity) {
    return new MainSupplier(activity);
  }

  @Override
  public java.lang.Object get() {
    return activity.findUnhandledNotice();
  }
}
