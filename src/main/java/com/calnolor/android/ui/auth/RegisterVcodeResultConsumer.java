/*
 * Consumer for the code-request future: it casts the server reply to SingleResult and gives it to
 * RegisterActivity.onVerifyCodeResult, which starts the countdown when there is no error.
 */
package com.calnolor.android.ui.auth;

import com.calnolor.android.ryapi.common.SingleResult;


import java8.util.function.Consumer;

final class RegisterVcodeResultConsumer implements Consumer {
  private final RegisterActivity activity;

  private RegisterVcodeResultConsumer(RegisterActivity activity) {
    super();
    this.activity = activity;
  }

  public static Consumer create(RegisterActivity activity) {
    return new RegisterVcodeResultConsumer(activity);
  }

  @Override
  public void accept(Object result) {
    this.activity.onVerifyCodeResult(((SingleResult)result));
  }
}
