/*
 * Consumer that VideoListFragment.loadSeries runs on the FutureUtils executor. It casts the series
 * query response to ListResult and passes it to onSeriesLoaded.
 */
package com.calnolor.android.ui.main.video;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class VideoSeriesResultConsumer implements Consumer {
    private final VideoListFragment fragment;

    private VideoSeriesResultConsumer(VideoListFragment videolistfragment) {
        fragment = videolistfragment;
    }

    public static Consumer create(VideoListFragment videolistfragment) {
        return new VideoSeriesResultConsumer(videolistfragment);
    }

    @Override
    public void accept(Object obj) {
        fragment.onSeriesLoaded((ListResult) obj);
    }
}
