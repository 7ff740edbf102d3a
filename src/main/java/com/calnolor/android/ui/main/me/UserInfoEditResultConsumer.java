/*
 * Java8 Consumer that delivers each value to UserInfoEditActivity.onUpdateResult after casting it
 * to SingleResult.
 */
package com.calnolor.android.ui.main.me;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class UserInfoEditResultConsumer implements Consumer {
  private final UserInfoEditActivity activity;

  private UserInfoEditResultConsumer(UserInfoEditActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(UserInfoEditActivity activity) {
    return new UserInfoEditResultConsumer(activity);
  }

  @Override
  public void accept(Object result) {
    // A value of another type throws ClassCastException here instead of reaching onUpdateResult.
    activity.onUpdateResult((SingleResult) result);
  }
}
