/*
 * Adapts a single-argument consumer into a whenComplete callback that reacts only to failures.
 */
package com.calnolor.android.rx;

import java8.util.function.BiConsumer;
import java8.util.function.Consumer;

final class ConsumerErrorHandler implements BiConsumer {

    private final Consumer consumer;

    private ConsumerErrorHandler(Consumer consumer) {
        this.consumer = consumer;
    }

    public static BiConsumer create(Consumer consumer) {
        return new ConsumerErrorHandler(consumer);
    }

    @Override
    public void accept(Object ignore, Object exception) {
        Throwable t = (Throwable) exception;
        if (t != null) {
            consumer.accept(t);
        }
    }
}
