/*
 * Sends a category series page back to VideoCategoriesFragment.onSeriesLoaded, together with the
 * refresh flag and the request offset. The offset lets appended items be announced as a range
 * insert at the position they were requested from.
 */
package com.calnolor.android.ui.main.video.fragment;

final class SeriesListConsumer implements java8.util.function.Consumer {
    private final VideoCategoriesFragment target;
    private final boolean refresh;
    private final int offset;

    private SeriesListConsumer(VideoCategoriesFragment target, boolean refresh, int offset) {
        this.target = target;
        this.refresh = refresh;
        this.offset = offset;
    }

    public static java8.util.function.Consumer create(VideoCategoriesFragment target, boolean refresh, int offset) {
        return new SeriesListConsumer(target, refresh, offset);
    }

    @Override
    public void accept(Object t) {
        target.onSeriesLoaded(refresh, offset, (com.calnolor.android.ryapi.common.ListResult)t);
    }
}
