/*
 * PlaceholderAdapterSource view factory that builds the footer by calling
 * QuestionDetailsActivity.createFooterView with the context the source supplies, so the activity
 * decides what the footer looks like.
 */
package com.calnolor.android.ui.quiz;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;


final class QuestionDetailsFooterFactory implements PlaceholderAdapterSource.ViewFactory {
    private final QuestionDetailsActivity activity;

    private QuestionDetailsFooterFactory(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    public static PlaceholderAdapterSource.ViewFactory create(QuestionDetailsActivity activity) {
        return new QuestionDetailsFooterFactory(activity);
    }

    @Override
    public View createView(Context context) {
        return activity.createFooterView(context);
    }
}
