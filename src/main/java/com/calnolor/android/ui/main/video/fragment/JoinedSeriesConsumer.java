/*
 * Adapts a loaded joined-series page for MyVideoFragment. The factory captures the fragment and
 * the refresh flag when the request starts, and accept casts the raw result to ListResult and
 * forwards both.
 */
package com.calnolor.android.ui.main.video.fragment;

final class JoinedSeriesConsumer implements java8.util.function.Consumer {
    private final MyVideoFragment target;
    private final boolean refresh;

    private JoinedSeriesConsumer(MyVideoFragment target, boolean refresh) {
        this.target = target;
        this.refresh = refresh;
    }

    public static java8.util.function.Consumer create(MyVideoFragment target, boolean refresh) {
        return new JoinedSeriesConsumer(target, refresh);
    }

    @Override
    public void accept(Object t) {
        target.onJoinedSeriesLoaded(refresh, (com.calnolor.android.ryapi.common.ListResult)t);
    }
}
