/*
 * A named Runnable holding the fragment and built with of; run only forwards, so the timing
 * depends entirely on where the runnable is posted.
 */
package com.calnolor.android.ui.main.video.fragment;

/**
 * Posted to the brief's TextView, so limitBriefLines runs once the text has been laid out and its
 * line count is known.
 */
final class BriefLinesRunnable implements Runnable {
    private final VideoDetailsFragment fragment;

    private BriefLinesRunnable(VideoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable of(VideoDetailsFragment fragment) {
        return new BriefLinesRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.limitBriefLines();
    }
}
