/*
 * Wraps VideoInteractFragment.onEnterGroupError as a Function over a Throwable, so a failed future
 * can be mapped to whatever value that method returns.
 */
package com.calnolor.android.ui.main.video.fragment;

final class VideoInteractErrorFunction implements java8.util.function.Function {
    private final VideoInteractFragment fragment;

    private VideoInteractErrorFunction(VideoInteractFragment fragment) {
        this.fragment = fragment;
    }

    public static java8.util.function.Function create(VideoInteractFragment fragment) {
        return new VideoInteractErrorFunction(fragment);
    }

    @Override
    public Object apply(Object t) {
        return fragment.onEnterGroupError((java.lang.Throwable)t);
    }
}
