/*
 * Compose step of RegisterActivity.checkVerifyCode: it casts the code-check reply to SingleResult
 * and returns checkCodeThenRegister's CompletionStage, which thenComposeAsync then waits on.
 */
package com.calnolor.android.ui.auth;

import com.calnolor.android.ryapi.common.SingleResult;


import java8.util.function.Function;

final class RegisterCodeCheckFunction implements Function {
  private final RegisterActivity activity;
  private final String password;

  private RegisterCodeCheckFunction(RegisterActivity activity, String password) {
    super();
    this.activity = activity;
    // The password is fixed when the function is created, so edits made after Next is pressed are
    // not used.
    this.password = password;
  }

  public static Function create(RegisterActivity activity, String password) {
    return new RegisterCodeCheckFunction(activity, password);
  }

  @Override
  public Object apply(Object result) {
    return this.activity.checkCodeThenRegister(this.password, ((SingleResult)result));
  }
}
