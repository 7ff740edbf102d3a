/*
 * Adapts VideoDetailsFragment to a Consumer so that a page of related videos from the future chain
 * goes to onRelatedVideosLoaded. It keeps a strong reference to the fragment for as long as the
 * chain holds it, and it adds no checks of its own.
 */
package com.calnolor.android.ui.main.video.fragment;

import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class VideoDetailsListConsumer implements Consumer<ListResult<VideoInfo>> {
    private final VideoDetailsFragment fragment;

    private VideoDetailsListConsumer(VideoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<ListResult<VideoInfo>> of(VideoDetailsFragment fragment) {
        return new VideoDetailsListConsumer(fragment);
    }

    @Override
    public void accept(ListResult<VideoInfo> result) {
        fragment.onRelatedVideosLoaded(result);
    }
}
