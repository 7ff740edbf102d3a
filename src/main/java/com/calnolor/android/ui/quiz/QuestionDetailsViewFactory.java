/*
 * PlaceholderAdapterSource view factory that builds the placeholder by calling
 * QuestionDetailsActivity.createPlaceholderView with the context the source supplies, so the
 * activity owns the layout.
 */
package com.calnolor.android.ui.quiz;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;


final class QuestionDetailsViewFactory implements PlaceholderAdapterSource.ViewFactory {
    private final QuestionDetailsActivity activity;

    private QuestionDetailsViewFactory(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    public static PlaceholderAdapterSource.ViewFactory create(QuestionDetailsActivity activity) {
        return new QuestionDetailsViewFactory(activity);
    }

    @Override
    public View createView(Context context) {
        return activity.createPlaceholderView(context);
    }
}
