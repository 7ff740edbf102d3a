/*
 * Adapts a callback-style TIM call to a future that completes with the callback's value, or fails
 * with a ChatException built from the error code and description.
 */
package com.calnolor.android.tim;

import com.tencent.TIMValueCallBack;

import java8.util.concurrent.CompletableFuture;
import java8.util.function.Consumer;

public class CallbackFutures {
    public static <T> CompletableFuture<T> toFuture(Consumer<TIMValueCallBack<T>> callback) {
        final CompletableFuture<T> future = new CompletableFuture<>();
        // The caller's consumer receives this callback and starts the SDK call with it; the
        // returned future stays pending until the SDK calls back.
        callback.accept(new TIMValueCallBack<T>() {
            @Override
            public void onError(int i, String s) {
                future.completeExceptionally(new ChatException(i, s));
            }

            @Override
            public void onSuccess(T value) {
                future.complete(value);
            }
        });
        return future;
    }
}
