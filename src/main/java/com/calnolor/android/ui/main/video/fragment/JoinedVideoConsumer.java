/*
 * Adapts a loaded joined-video page for MyVideoFragment. The factory captures the fragment and the
 * refresh flag when the request starts, and accept casts the raw result to ListResult and forwards
 * both.
 */
package com.calnolor.android.ui.main.video.fragment;

final class JoinedVideoConsumer implements java8.util.function.Consumer {
    private final MyVideoFragment target;
    private final boolean refresh;

    private JoinedVideoConsumer(MyVideoFragment target, boolean refresh) {
        this.target = target;
        this.refresh = refresh;
    }

    public static java8.util.function.Consumer create(MyVideoFragment target, boolean refresh) {
        return new JoinedVideoConsumer(target, refresh);
    }

    @Override
    public void accept(Object t) {
        target.onJoinedVideosLoaded(refresh, (com.calnolor.android.ryapi.common.ListResult)t);
    }
}
