/*
 * Adapts the java8.util Consumer interface to VideoDetailsActivity.onPlayInfoResult. The raw
 * Object argument is cast to SingleResult, so an argument of another type throws
 * ClassCastException. Instances are built through create.
 */
package com.calnolor.android.ui.main.video;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class VideoDetailsResultConsumer implements Consumer {
    private final VideoDetailsActivity activity;

    private VideoDetailsResultConsumer(VideoDetailsActivity videodetailsactivity) {
        activity = videodetailsactivity;
    }

    public static Consumer create(VideoDetailsActivity videodetailsactivity) {
        return new VideoDetailsResultConsumer(videodetailsactivity);
    }

    @Override
    public void accept(Object obj) {
        activity.onPlayInfoResult((SingleResult) obj);
    }
}
