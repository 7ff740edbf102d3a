/*
 * Completion callback that passes a (Void, Throwable) pair to
 * VideoDetailsActivity.onSignUpFinished. Both arguments are cast unchecked, so a non-null argument
 * of another type throws ClassCastException.
 */
package com.calnolor.android.ui.main.video;

import java8.util.function.BiConsumer;

final class VideoDetailsDoneConsumer implements BiConsumer {
    private final VideoDetailsActivity activity;

    private VideoDetailsDoneConsumer(VideoDetailsActivity videodetailsactivity) {
        activity = videodetailsactivity;
    }

    public static BiConsumer create(VideoDetailsActivity videodetailsactivity) {
        return new VideoDetailsDoneConsumer(videodetailsactivity);
    }

    @Override
    public void accept(Object obj, Object obj1) {
        activity.onSignUpFinished((Void) obj, (Throwable) obj1);
    }
}
