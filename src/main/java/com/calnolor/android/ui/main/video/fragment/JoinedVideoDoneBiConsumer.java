/*
 * Serves as the completion step of a joined-video request. It passes the Void outcome and any
 * Throwable to onJoinedVideosFinished, where a null throwable means no exception was raised.
 */
package com.calnolor.android.ui.main.video.fragment;

final class JoinedVideoDoneBiConsumer implements java8.util.function.BiConsumer {
    private final MyVideoFragment target;

    private JoinedVideoDoneBiConsumer(MyVideoFragment target) {
        this.target = target;
    }

    public static java8.util.function.BiConsumer create(MyVideoFragment target) {
        return new JoinedVideoDoneBiConsumer(target);
    }

    @Override
    public void accept(Object t, Object u) {
        target.onJoinedVideosFinished((java.lang.Void)t, (java.lang.Throwable)u);
    }
}
