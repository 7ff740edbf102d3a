/*
 * Adapts a java8 Consumer to SupplementaryActivity, so a submit future can deliver its result
 * there; create returns a new instance on each call.
 */
package com.calnolor.android.ui.main.home;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

/**
 * Hands each submit result to onSubmitResult. It expects a SingleResult and throws
 * ClassCastException on anything else.
 */
final class SupplementarySingleConsumer implements Consumer {
  private final SupplementaryActivity activity;

  private SupplementarySingleConsumer(SupplementaryActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(SupplementaryActivity activity) {
    return new SupplementarySingleConsumer(activity);
  }

  @Override
  public void accept(Object t) {
    // A null argument casts without error and reaches onSubmitResult as null.
    activity.onSubmitResult((SingleResult) t);
  }
}
