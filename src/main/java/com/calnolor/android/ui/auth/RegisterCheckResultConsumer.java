/*
 * Consumer used as the last stage of RegisterActivity.checkVerifyCode's chain: it casts the
 * register reply to SingleResult and passes it to onRegisterResult.
 */
package com.calnolor.android.ui.auth;

import com.calnolor.android.ryapi.common.SingleResult;


import java8.util.function.Consumer;

final class RegisterCheckResultConsumer implements Consumer {
  private final RegisterActivity activity;

  private RegisterCheckResultConsumer(RegisterActivity activity) {
    super();
    this.activity = activity;
  }

  public static Consumer create(RegisterActivity activity) {
    return new RegisterCheckResultConsumer(activity);
  }

  @Override
  public void accept(Object result) {
    // A value that is not a SingleResult throws ClassCastException.
    this.activity.onRegisterResult(((SingleResult)result));
  }
}
