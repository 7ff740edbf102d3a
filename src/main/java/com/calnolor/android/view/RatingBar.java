/*
 * Wraps the platform rating bar so callers get a one-argument callback that fires only for changes
 * the user makes, and never for ratings set from code.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A star rating bar that reports each change made by the user.
 */
public class RatingBar extends android.widget.RatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Installs a platform listener, so it replaces any listener set earlier through
     * setOnRatingBarChangeListener.
     */
    public void setOnRatingChangeListener(final OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(android.widget.RatingBar ratingBar, float rating, boolean fromUser) {
                // Programmatic changes arrive with fromUser false and are dropped here; a null
                // listener leaves the bar silent.
                if (fromUser && listener != null) {
                    listener.onRatingChange(rating);
                }
            }
        });
    }
}
