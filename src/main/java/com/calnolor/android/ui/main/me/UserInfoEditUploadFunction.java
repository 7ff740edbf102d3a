/*
 * Java8 Function that keeps a CompletableFuture, a View, a String and an int from creation. For
 * each incoming SingleResult it calls UserInfoEditActivity.handleSaveResult with all of them and
 * returns what that method returns.
 */
package com.calnolor.android.ui.main.me;

import android.view.View;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Function;

final class UserInfoEditUploadFunction implements Function {
  private final UserInfoEditActivity activity;

  /**
   * Only passed through; this class neither completes nor observes the future.
   */
  private final java8.util.concurrent.CompletableFuture future;

  private final View view;

  /**
   * Captured once, so each call uses the string given at creation, whatever its source holds
   * later.
   */
  private final String text;

  private final int position;

  private UserInfoEditUploadFunction(UserInfoEditActivity activity, java8.util.concurrent.CompletableFuture future, View view, String text, int position) {
    this.activity = activity;
    this.future = future;
    this.view = view;
    this.text = text;
    this.position = position;
  }

  public static Function create(UserInfoEditActivity activity, java8.util.concurrent.CompletableFuture future, View view, String text, int position) {
    return new UserInfoEditUploadFunction(activity, future, view, text, position);
  }

  @Override
  public Object apply(Object result) {
    return activity.handleSaveResult(future, view, text, position, (SingleResult) result);
  }
}
