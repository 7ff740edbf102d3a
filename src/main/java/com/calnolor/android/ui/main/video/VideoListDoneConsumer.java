/*
 * Final stage of the video list load chain. It passes the (Void, Throwable) completion pair to
 * VideoListFragment.onLoadDone, which clears the loading and refresh state.
 */
package com.calnolor.android.ui.main.video;

import java8.util.function.BiConsumer;

final class VideoListDoneConsumer implements BiConsumer {
    private final VideoListFragment fragment;

    private VideoListDoneConsumer(VideoListFragment videolistfragment) {
        fragment = videolistfragment;
    }

    public static BiConsumer create(VideoListFragment videolistfragment) {
        return new VideoListDoneConsumer(videolistfragment);
    }

    @Override
    public void accept(Object obj, Object obj1) {
        fragment.onLoadDone((Void) obj, (Throwable) obj1);
    }
}
