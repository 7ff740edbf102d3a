/*
 * Passes the outcome of the first login2 attempt, together with the caller's future, to
 * TimLoginManager.handleLoginResult, which decides whether to retry; loginWithResult registers it
 * with whenComplete.
 */
package com.calnolor.android.tim;


import java8.util.concurrent.CompletableFuture;
import java8.util.function.BiConsumer;

final class LoginResultHandler implements BiConsumer {
    private final TimLoginManager owner;
    private final CompletableFuture future;

    private LoginResultHandler(TimLoginManager owner, CompletableFuture future) {
        this.owner = owner;
        this.future = future;
    }

    public static BiConsumer create(TimLoginManager owner, CompletableFuture future) {
        return new LoginResultHandler(owner, future);
    }

    @Override
    public void accept(Object result, Object error) {
        // The result is cast to Void because login2's futures only ever complete with null.
        this.owner.handleLoginResult(this.future, (Void)result, (Throwable)error);
    }
}
