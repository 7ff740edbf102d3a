/*
 * Serves as the completion step of an AllSeriesVideoFragment series request. It passes the Void
 * outcome and any Throwable to onSeriesFinished, where a null throwable means no exception was
 * raised.
 */
package com.calnolor.android.ui.main.video.fragment;

final class VoidErrorBiConsumer implements java8.util.function.BiConsumer {
    private final AllSeriesVideoFragment target;

    private VoidErrorBiConsumer(AllSeriesVideoFragment target) {
        this.target = target;
    }

    public static java8.util.function.BiConsumer create(AllSeriesVideoFragment target) {
        return new VoidErrorBiConsumer(target);
    }

    @Override
    public void accept(Object t, Object u) {
        target.onSeriesFinished((java.lang.Void)t, (java.lang.Throwable)u);
    }
}
