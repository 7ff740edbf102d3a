/*
 * Copies only the outcome of one future onto another: a non-null error completes the target
 * exceptionally, and otherwise it completes with null and drops the source's result.
 * handleLoginResult uses it to forward the outcome of the retried login.
 */
package com.calnolor.android.tim;


import java8.util.concurrent.CompletableFuture;
import java8.util.function.BiConsumer;

final class FutureCompletionHandler implements BiConsumer {
    private final CompletableFuture future;

    private FutureCompletionHandler(CompletableFuture future) {
        this.future = future;
    }

    public static BiConsumer create(CompletableFuture future) {
        return new FutureCompletionHandler(future);
    }

    @Override
    public void accept(Object result, Object error) {
        Throwable throwable = (Throwable)error;
        if (throwable != null) {
            this.future.completeExceptionally(throwable);
        } else {
            this.future.complete(null);
        }

    }
}
