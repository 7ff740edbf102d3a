/*
 * Adapts a Runnable into a Consumer that ignores its argument, so no-argument actions can be
 * passed where a Consumer is expected.
 */
package com.calnolor.android.rx;

import java8.util.function.Consumer;

final class RunnableConsumer implements Consumer {

    private final Runnable runnable;

    private RunnableConsumer(Runnable runnable) {
        this.runnable = runnable;
    }

    public static Consumer create(Runnable runnable) {
        return new RunnableConsumer(runnable);
    }

    @Override
    public void accept(Object ignore) {
        runnable.run();
    }
}
