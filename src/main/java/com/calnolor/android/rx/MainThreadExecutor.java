/*
 * Executor that runs each task asynchronously on the Android main thread by posting it through the
 * FutureUtils singleton's main Handler.
 */
package com.calnolor.android.rx;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {

    private final FutureUtils futureUtils;

    private MainThreadExecutor(FutureUtils futureUtils) {
        this.futureUtils = futureUtils;
    }

    public static Executor create(FutureUtils futureUtils) {
        return new MainThreadExecutor(futureUtils);
    }

    @Override
    public void execute(Runnable command) {
        futureUtils.post(command);
    }
}
