/*
 * Placeholder view factory that delegates to QuestionConversationActivity.getStatusBarView with
 * the context supplied by the PlaceholderAdapterSource; it keeps only the activity reference, so
 * the look of the view and whether it is reused are decided by the activity.
 */
package com.calnolor.android.ui.quiz;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class ConversationViewFactory implements PlaceholderAdapterSource.ViewFactory {

    private final QuestionConversationActivity activity;

    private ConversationViewFactory(QuestionConversationActivity activity) {
        this.activity = activity;
    }

    public static PlaceholderAdapterSource.ViewFactory create(QuestionConversationActivity activity) {
        return new ConversationViewFactory(activity);
    }

    @Override
    public View createView(Context context) {
        return activity.getStatusBarView(context);
    }
}
