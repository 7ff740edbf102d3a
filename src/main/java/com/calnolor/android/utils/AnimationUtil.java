/*
 * Slides a view in from its right edge while fading it in, and takes it out the same way. Both
 * methods build an AnimationSet from a horizontal TranslateAnimation spanning the view's measured
 * width and an AlphaAnimation, each lasting 300 ms, and start it on the view. The exit variant can
 * also run a callback when the whole set ends.
 */
package com.calnolor.android.utils;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    private static final String TAG = "AnimationUtil";

    // 显示动画的持续时间
    private static final int SHOW_DURATION = 300;

    // 消失动画持续时间
    private static final int HIDE_DURATION = 300;

    private AnimationUtil() {
    }

    public static void playEnterAnimation(View view) {
        AnimationSet slideInAnimationSet = new AnimationSet(view.getContext(), null);

        // The start offset is the measured width, so the view must already be measured; a width of
        // 0 gives a plain fade with no slide.
        TranslateAnimation translateAnimation = new TranslateAnimation(view.getMeasuredWidth(), 0, 0, 0);
        translateAnimation.setDuration(SHOW_DURATION);
        slideInAnimationSet.addAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(SHOW_DURATION);
        slideInAnimationSet.addAnimation(alphaAnimation);

        view.startAnimation(slideInAnimationSet);
    }


    public static void playExitAnimation(View view, @Nullable final Runnable onEnd) {
        AnimationSet slideOutAnimationSet = new AnimationSet(view.getContext(), null);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, view.getMeasuredWidth(), 0, 0);
        translateAnimation.setDuration(HIDE_DURATION);
        slideOutAnimationSet.addAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(HIDE_DURATION);
        slideOutAnimationSet.addAnimation(alphaAnimation);

        if (onEnd != null) {
            Animation.AnimationListener listener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onEnd.run();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
            // The listener is attached only when a callback was given, and it uses only the end
            // event, so onEnd runs once after both parts have finished.
            slideOutAnimationSet.setAnimationListener(listener);
        }

        view.startAnimation(slideOutAnimationSet);
    }

}
