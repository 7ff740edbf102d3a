/*
 * Serves as the completion step of a joined-series request. It passes the Void outcome and any
 * Throwable to onJoinedSeriesFinished, where a null throwable means no exception was raised.
 */
package com.calnolor.android.ui.main.video.fragment;

final class JoinedSeriesDoneBiConsumer implements java8.util.function.BiConsumer {
    private final MyVideoFragment target;

    private JoinedSeriesDoneBiConsumer(MyVideoFragment target) {
        this.target = target;
    }

    public static java8.util.function.BiConsumer create(MyVideoFragment target) {
        return new JoinedSeriesDoneBiConsumer(target);
    }

    @Override
    public void accept(Object t, Object u) {
        target.onJoinedSeriesFinished((java.lang.Void)t, (java.lang.Throwable)u);
    }
}
