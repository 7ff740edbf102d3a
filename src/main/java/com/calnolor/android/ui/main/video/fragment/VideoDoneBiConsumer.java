/*
 * Serves as the completion step of a category video request. It passes the Void outcome and any
 * Throwable to VideoCategoriesFragment.onVideosFinished, where a null throwable means no exception
 * was raised.
 */
package com.calnolor.android.ui.main.video.fragment;

final class VideoDoneBiConsumer implements java8.util.function.BiConsumer {
    private final VideoCategoriesFragment target;

    private VideoDoneBiConsumer(VideoCategoriesFragment target) {
        this.target = target;
    }

    public static java8.util.function.BiConsumer create(VideoCategoriesFragment target) {
        return new VideoDoneBiConsumer(target);
    }

    @Override
    public void accept(Object t, Object u) {
        target.onVideosFinished((java.lang.Void)t, (java.lang.Throwable)u);
    }
}
