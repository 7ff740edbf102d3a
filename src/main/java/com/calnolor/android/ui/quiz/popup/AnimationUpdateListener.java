/*
 * Adapts an AnimationCallback to ValueAnimator's update-listener interface, so every animation
 * frame is passed to the callback's onUpdate; AnimatorHelper attaches it next to its end listener.
 */
package com.calnolor.android.ui.quiz.popup;

import android.animation.ValueAnimator;

final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final AnimatorHelper.AnimationCallback callback;

    private AnimationUpdateListener(AnimatorHelper.AnimationCallback callback) {
        this.callback = callback;
    }

    public static ValueAnimator.AnimatorUpdateListener create(AnimatorHelper.AnimationCallback callback) {
        return new AnimationUpdateListener(callback);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        callback.onUpdate(valueAnimator);
    }
}
