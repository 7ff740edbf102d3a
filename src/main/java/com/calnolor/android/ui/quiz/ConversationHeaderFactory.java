/*
 * Supplies a placeholder view by delegating to QuestionConversationActivity.getUserInfoView with
 * the context the PlaceholderAdapterSource passes in; the factory builds nothing itself, so each
 * createView call yields whatever view the activity returns.
 */
package com.calnolor.android.ui.quiz;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class ConversationHeaderFactory implements PlaceholderAdapterSource.ViewFactory {

    private final QuestionConversationActivity activity;

    private ConversationHeaderFactory(QuestionConversationActivity activity) {
        this.activity = activity;
    }

    public static PlaceholderAdapterSource.ViewFactory create(QuestionConversationActivity activity) {
        return new ConversationHeaderFactory(activity);
    }

    @Override
    public View createView(Context context) {
        return activity.getUserInfoView(context);
    }
}
