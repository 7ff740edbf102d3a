/*
 * Wraps a VideoDetailsFragment as a Runnable whose run calls limitBriefLines, so that call can be
 * handed to anything that takes a Runnable.
 */
package com.calnolor.android.ui.main.video.fragment;


final class VideoDetailsTask implements Runnable {
    private final VideoDetailsFragment fragment;

    private VideoDetailsTask(VideoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable of(VideoDetailsFragment fragment) {
        return new VideoDetailsTask(fragment);
    }

    @Override
    public void run() {
        fragment.limitBriefLines();
    }
}
