/*
 * Stateless BiConsumer that hands a completion's value and throwable to
 * AuthenticateActivity.access$2200; one shared instance is built in the static initializer and
 * returned by getInstance.
 */
package com.calnolor.android.ui.auth;


import java8.util.function.BiConsumer;

final class AuthenticateCompletionConsumer implements BiConsumer {
  private static final AuthenticateCompletionConsumer INSTANCE;

  static {
    INSTANCE = new AuthenticateCompletionConsumer();
  }

  private AuthenticateCompletionConsumer() {
    super();
  }

  public static BiConsumer getInstance() {
    return AuthenticateCompletionConsumer.INSTANCE;
  }

  @Override
  public void accept(Object value, Object throwable) {
    // Null arguments pass through both casts unchanged.
    AuthenticateActivity.access$2200(((Void)value), ((Throwable)throwable));
  }
}
