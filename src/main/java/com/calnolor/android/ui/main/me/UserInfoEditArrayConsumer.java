/*
 * Java8 Consumer that keeps a position and a String array from creation and passes them, with each
 * SingleResult, to UserInfoEditActivity.showCoinReward.
 */
package com.calnolor.android.ui.main.me;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class UserInfoEditArrayConsumer implements Consumer {
  private final UserInfoEditActivity activity;

  private final int position;

  /**
   * The array reference is kept, not copied, so later writes to the caller's array are seen when
   * accept runs.
   */
  private final String[] names;

  private UserInfoEditArrayConsumer(UserInfoEditActivity activity, int position, String[] names) {
    this.activity = activity;
    this.position = position;
    this.names = names;
  }

  public static Consumer create(UserInfoEditActivity activity, int position, String[] names) {
    return new UserInfoEditArrayConsumer(activity, position, names);
  }

  @Override
  public void accept(Object result) {
    activity.showCoinReward(position, names, (SingleResult) result);
  }
}
