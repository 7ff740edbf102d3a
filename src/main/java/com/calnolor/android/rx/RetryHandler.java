/*
 * whenComplete callback that keeps the retry loop going in FutureUtils.retry by starting another
 * round after a successful result.
 */
package com.calnolor.android.rx;

import java8.util.function.BiConsumer;
import java8.util.function.Function;
import java8.util.function.Supplier;

final class RetryHandler implements BiConsumer {

    private final Function function;
    private final Supplier supplier;

    private RetryHandler(Function function, Supplier supplier) {
        this.function = function;
        this.supplier = supplier;
    }

    public static BiConsumer create(Function function, Supplier supplier) {
        return new RetryHandler(function, supplier);
    }

    @Override
    public void accept(Object t, Object ignore) {
        Throwable exception = (Throwable) ignore;
        // A failure ends the loop without running the predicate; the predicate must return a
        // non-null Boolean, because the cast value is unboxed.
        if (exception == null && (Boolean) function.apply(t)) {
            FutureUtils.retry(supplier, function);
        }
    }
}
