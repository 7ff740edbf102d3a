package com.calnolor.android.ui.main.video.fragment;

/**
 * Carries refresh and offset from request time into onVideosLoaded. The argument is cast to a raw
 * ListResult.
 */
final class VideoListConsumer implements java8.util.function.Consumer {
    private final VideoCategoriesFragment target;
    private final boolean refresh;
    private final int offset;

    private VideoListConsumer(VideoCategoriesFragment target, boolean refresh, int offset) {
        this.target = target;
        this.refresh = refresh;
        this.offset = offset;
    }

    public static java8.util.function.Consumer create(VideoCategoriesFragment target, boolean refresh, int offset) {
        return new VideoListConsumer(target, refresh, offset);
    }

    @Override
    public void accept(Object t) {
        target.onVideosLoaded(refresh, offset, (com.calnolor.android.ryapi.common.ListResult)t);
    }
}
