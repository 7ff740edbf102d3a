/*
 * Consumer adapter that casts its argument to SingleResult and passes it to
 * VideoDetailsActivity.onVideoDetailResult. An argument of another type throws ClassCastException.
 * Instances are built only through create.
 */
package com.calnolor.android.ui.main.video;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class VideoDetailsResultHandler implements Consumer {
    private final VideoDetailsActivity activity;

    private VideoDetailsResultHandler(VideoDetailsActivity videodetailsactivity) {
        activity = videodetailsactivity;
    }

    public static Consumer create(VideoDetailsActivity videodetailsactivity) {
        return new VideoDetailsResultHandler(videodetailsactivity);
    }

    @Override
    public void accept(Object obj) {
        activity.onVideoDetailResult((SingleResult) obj);
    }
}
