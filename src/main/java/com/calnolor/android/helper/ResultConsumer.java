/*
 * Adapts a two-argument java8 BiConsumer callback into SubscribeManager.onSaveComplete, passing
 * the flag fixed at creation along with the Result and Throwable arguments. The raw arguments are
 * cast, so other types throw ClassCastException.
 */
package com.calnolor.android.helper;

import com.calnolor.android.ryapi.common.Result;

import java8.util.function.BiConsumer;

final class ResultConsumer implements BiConsumer {
    private final SubscribeManager delegate;
    private final boolean flag;

    private ResultConsumer(final SubscribeManager delegate, boolean flag) {
        this.delegate = delegate;
        this.flag = flag;
    }

    public static BiConsumer create(SubscribeManager delegate, boolean flag) {
        return new ResultConsumer(delegate, flag);
    }

    @Override
    public void accept(Object first, Object second) {
        delegate.onSaveComplete(flag, (Result) first, (Throwable) second);
    }

}
