/*
 * Function that casts its argument to Throwable and returns the result of MainActivity.logError,
 * so that method can serve as an error-mapping step.
 */
package com.calnolor.android.ui.main;

import java8.util.function.Function;

final class ThrowableFunction implements Function {
  private final MainActivity activity;

  private ThrowableFunction(MainActivity activity) {
    this.activity = activity;
  }

  public static Function create(MainActivity activity) {
    return new ThrowableFunction(activity);
  }

  @Override
  public java.lang.Object apply(java.lang.Object throwable) {
    return activity.logError((Throwable) throwable);
  }
}
