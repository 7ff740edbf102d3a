/*
 * Consumer that casts each accepted object to SingleResult and passes it to onSubmitResult of the
 * AuthenticateActivity given to create.
 */
package com.calnolor.android.ui.auth;

import com.calnolor.android.ryapi.common.SingleResult;


import java8.util.function.Consumer;

final class AuthenticateResultConsumer implements Consumer {
  private final AuthenticateActivity activity;

  private AuthenticateResultConsumer(AuthenticateActivity activity) {
    super();
    this.activity = activity;
  }

  public static Consumer create(AuthenticateActivity activity) {
    return new AuthenticateResultConsumer(activity);
  }

  @Override
  public void accept(Object result) {
    // A value that is not a SingleResult throws ClassCastException here.
    this.activity.onSubmitResult(((SingleResult)result));
  }
}
