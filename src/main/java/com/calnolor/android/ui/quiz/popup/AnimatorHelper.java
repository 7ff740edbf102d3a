/*
 * Hooks an AnimationCallback onto an ObjectAnimator. Each frame reaches onUpdate through
 * AnimationUpdateListener, and the callback's onEnd runs when the animation stops, whether it
 * finished or was cancelled.
 */
package com.calnolor.android.ui.quiz.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public class AnimatorHelper {

    public static void addAnimationCallback(ObjectAnimator animator, AnimationCallback callback) {
        // A null callback leaves the animator untouched, so callers can pass null to animate
        // without listeners.
        if (callback != null) {
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    callback.onEnd();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    // Android also calls onAnimationEnd after onAnimationCancel, so a cancelled
                    // animation reaches onEnd twice.
                    callback.onEnd();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });

            animator.addUpdateListener(AnimationUpdateListener.create(callback));
        }
    }

    public interface AnimationCallback {
        void onUpdate(ValueAnimator animation);

        void onEnd();
    }
}
