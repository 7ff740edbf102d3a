/*
 * Adapts a BiConsumer into SubscribeManager.onSubscribeInfoComplete, casting the first argument to
 * Void, which only null satisfies, and the second to Throwable.
 */
package com.calnolor.android.helper;

import java8.util.function.BiConsumer;

final class VoidResultConsumer implements BiConsumer {
    private final SubscribeManager delegate;

    private VoidResultConsumer(final SubscribeManager delegate) {
        this.delegate = delegate;
    }

    public static BiConsumer create(SubscribeManager delegate) {
        return new VoidResultConsumer(delegate);
    }

    @Override
    public void accept(Object first, Object second) {
        delegate.onSubscribeInfoComplete((Void) first, (Throwable) second);
    }
}
