/*
 * Adapts a one-argument java8 Consumer into SubscribeManager.onSubscribeInfoLoaded, casting its
 * argument to SingleResult; any other type throws ClassCastException.
 */
package com.calnolor.android.helper;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class SingleResultConsumer implements Consumer {
    private final SubscribeManager delegate;

    private SingleResultConsumer(final SubscribeManager delegate) {
        this.delegate = delegate;
    }

    public static Consumer create(SubscribeManager delegate) {
        return new SingleResultConsumer(delegate);
    }

    @Override
    public void accept(Object o) {
        delegate.onSubscribeInfoLoaded((SingleResult) o);
    }

}
