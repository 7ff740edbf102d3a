/*
 * Function adapter that casts its input to SingleResult and returns whatever
 * VideoDetailsActivity.onSignUpResult returns, so it can serve as a mapping stage in a future
 * chain. The cast throws ClassCastException for other input types.
 */
package com.calnolor.android.ui.main.video;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Function;

final class VideoDetailsResultFunction implements Function {
    private final VideoDetailsActivity activity;

    private VideoDetailsResultFunction(VideoDetailsActivity videodetailsactivity) {
        activity = videodetailsactivity;
    }

    public static Function create(VideoDetailsActivity videodetailsactivity) {
        return new VideoDetailsResultFunction(videodetailsactivity);
    }

    @Override
    public Object apply(Object obj) {
        return activity.onSignUpResult((SingleResult) obj);
    }
}
