/*
 * PlaceholderAdapterSource view factory that builds the header by calling
 * QuestionDetailsActivity.createHeaderView with the context the source supplies, so the activity
 * decides what the header looks like.
 */
package com.calnolor.android.ui.quiz;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;


final class QuestionDetailsHeaderFactory implements PlaceholderAdapterSource.ViewFactory {
    private final QuestionDetailsActivity activity;

    private QuestionDetailsHeaderFactory(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    public static PlaceholderAdapterSource.ViewFactory create(QuestionDetailsActivity activity) {
        return new QuestionDetailsHeaderFactory(activity);
    }

    @Override
    public View createView(Context context) {
        return activity.createHeaderView(context);
    }
}
