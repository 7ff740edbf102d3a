/*
 * Static entry point for CompletableFuture callback helpers: a main-thread executor, failure
 * classifiers, factories for the whenComplete handlers in this package, and a retry loop. A lazily
 * created singleton owns a Handler on the main Looper; MainThreadExecutor sends its tasks back
 * through post, so every task runs later on the UI thread. The handler factories return package
 * classes that call back into isNetworkException, isUnauthorized and exceptionHandler.
 */
package com.calnolor.android.rx;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.calnolor.android.future.http.HttpException;
import com.calnolor.android.view.NoNetworkView;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionException;
import java8.util.function.BiConsumer;
import java8.util.function.Consumer;
import java8.util.function.Function;
import java8.util.function.Supplier;

import ldk.util.logger.Logger;

/**
 * 自定义 CompletableFuture 回调扩展
 */
public class FutureUtils {
    private static final AtomicReference<FutureUtils> instance = new AtomicReference<>();

    /**
     * Lock-free lazy creation: if two threads race, only one compareAndSet wins, the loser's
     * instance is discarded, and the loop re-reads and returns the winner.
     */
    private static FutureUtils getInstance() {
        FutureUtils instance;
        while ((instance = FutureUtils.instance.get()) == null) {
            instance = new FutureUtils();
            if (FutureUtils.instance.compareAndSet(null, instance)) {
                break;
            }
        }
        return instance;
    }

    private final Handler mainHandler;
    private final Executor mainExecutor;

    private FutureUtils() {
        // Bound to the main Looper explicitly, so the singleton can be first created from any
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
        mainExecutor = MainThreadExecutor.create(this);
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * 主线程执行器
     */
    public static Executor getExecutor() {
        return getInstance().mainExecutor;
    }

    /**
     * A bare HttpException returns false; it must arrive wrapped in a CompletionException, as it
     * does after passing through a dependent stage.
     */
    public static boolean isUnauthorized(Throwable ex) {
        if (ex == null || !(ex instanceof CompletionException)) {
            return false;
        }
        Throwable cause = ex.getCause();
        if (cause == null || !(cause instanceof HttpException)) {
            return false;
        }

        return ((HttpException) cause).getCode() == 401;
    }

    public static <T> BiConsumer<? super T, ? super Throwable> exceptionHandler() {
        return ExceptionLogger.getInstance();
    }

    public static boolean isNetworkException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        Logger.verbose("FutureUtil", "isNetworkException: " + ex);

        // Every HTTP error counts as a network problem here, whatever its status code.
        if (ex instanceof HttpException) {
            return true;
        }

        String error = ex.getMessage();

        if (!android.text.TextUtils.isEmpty(error)) {

            // Text matching covers wrapped failures whose message includes the cause's class and
            // text, as well as connection, DNS and timeout errors.
            if (error.contains("java.net.ConnectException: Failed to connect to") ||
                    error.contains("java.net.UnknownHostException: Unable to resol") ||
                    error.contains("java.net.SocketTimeoutException") ||
                    error.contains("HttpException")
                    ) {
                return true;
            }
        }

        return false;
    }

    public static <T> BiConsumer<? super T, ? super Throwable> networkErrorHandler(
            @NonNull NoNetworkView view) {
        return NetworkErrorHandler.create(view);
    }

    public static <T> BiConsumer<? super T, ? super Throwable> consumerErrorHandler(
            Consumer<? super Throwable> consumer) {
        return ConsumerErrorHandler.create(consumer);
    }

    /**
     * Runs the supplier once and, when that future succeeds with a result the predicate accepts,
     * calls retry again for a fresh future; the loop ends on the first failure or the first result
     * the predicate rejects.
     */
    public static <T> void retry(
            Supplier<CompletableFuture<T>> supplier,
            Function<T, Boolean> retryPredicate) {
        CompletableFuture<T> future = supplier.get();
        BiConsumer<T, Throwable> handler = RetryHandler.create(retryPredicate, supplier);
        future.whenComplete(handler);
    }
}
