/*
 * Adapts the activity to PlaceholderAdapterSource.ViewFactory. Each createView call is passed to
 * the activity's createPlaceholderView with the context it was given.
 */
package com.calnolor.android.ui.quiz;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class ViewFactory implements PlaceholderAdapterSource.ViewFactory {
    private final QuestionDetailsActivity activity;
    
    private ViewFactory(QuestionDetailsActivity activity) {
        this.activity = activity;
    }
    
    public static PlaceholderAdapterSource.ViewFactory create(QuestionDetailsActivity activity) {
        return new ViewFactory(activity);
    }
    
    @Override
    public View createView(Context context) {
        // No caching happens here, so a view is created each time, and it is whatever the activity
        // returns.
        return activity.createPlaceholderView(context);
    }
}
