/*
 * Consumer for one video list page. It holds the refresh flag and the offset that loadVideoList
 * had when it sent the request, and passes them with the cast ListResult to onVideoListLoaded. The
 * insert position therefore comes from the request, even if videoList changes before the response
 * arrives.
 */
package com.calnolor.android.ui.main.video;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class VideoListPageConsumer implements Consumer {
    private final VideoListFragment fragment;
    private final boolean refresh;
    private final int offset;

    private VideoListPageConsumer(VideoListFragment videolistfragment, boolean flag, int i) {
        fragment = videolistfragment;
        refresh = flag;
        offset = i;
    }

    public static Consumer create(VideoListFragment videolistfragment, boolean flag, int i) {
        return new VideoListPageConsumer(videolistfragment, flag, i);
    }

    @Override
    public void accept(Object obj) {
        fragment.onVideoListLoaded(refresh, offset, (ListResult) obj);
    }
}
