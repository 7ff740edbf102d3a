/*
 * Consumer that casts the accepted value to SingleResult and gives it to
 * LoginActivity.onLoginResult, for the activity supplied to create.
 */
package com.calnolor.android.ui.auth;

import com.calnolor.android.ryapi.common.SingleResult;


import java8.util.function.Consumer;

final class LoginResultConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginResultConsumer(LoginActivity activity) {
    super();
    this.activity = activity;
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginResultConsumer(activity);
  }

  @Override
  public void accept(Object result) {
    // A value that is not a SingleResult throws ClassCastException here.
    this.activity.onLoginResult(((SingleResult)result));
  }
}
