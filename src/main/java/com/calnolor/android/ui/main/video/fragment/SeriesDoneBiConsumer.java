/*
 * Serves as the completion step of a category series request. It passes the Void outcome and any
 * Throwable to VideoCategoriesFragment.onSeriesFinished, where a null throwable means no exception
 * was raised.
 */
package com.calnolor.android.ui.main.video.fragment;

final class SeriesDoneBiConsumer implements java8.util.function.BiConsumer {
    private final VideoCategoriesFragment target;

    private SeriesDoneBiConsumer(VideoCategoriesFragment target) {
        this.target = target;
    }

    public static java8.util.function.BiConsumer create(VideoCategoriesFragment target) {
        return new SeriesDoneBiConsumer(target);
    }

    @Override
    public void accept(Object t, Object u) {
        target.onSeriesFinished((java.lang.Void)t, (java.lang.Throwable)u);
    }
}
