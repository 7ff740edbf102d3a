/*
 * Consumer that VideoListFragment.loadBanners runs on the FutureUtils executor. It casts the
 * banner query response to ListResult and passes it to onBannersLoaded, which stores the banner
 * URLs.
 */
package com.calnolor.android.ui.main.video;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class VideoListBannerConsumer implements Consumer {
    private final VideoListFragment fragment;

    private VideoListBannerConsumer(VideoListFragment videolistfragment) {
        fragment = videolistfragment;
    }

    public static Consumer create(VideoListFragment videolistfragment) {
        return new VideoListBannerConsumer(videolistfragment);
    }

    @Override
    public void accept(Object obj) {
        fragment.onBannersLoaded((ListResult) obj);
    }
}
