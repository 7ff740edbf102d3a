/*
 * Placeholder view factory that calls back into QuestionMessageFragment.createHeaderView, so each
 * created view is the answerer info row with its praise toggle, inflated and bound by the
 * fragment.
 */
package com.calnolor.android.ui.quiz;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class MessageViewFactory implements PlaceholderAdapterSource.ViewFactory {

    private final QuestionMessageFragment fragment;

    private MessageViewFactory(QuestionMessageFragment fragment) {
        this.fragment = fragment;
    }

    public static PlaceholderAdapterSource.ViewFactory create(QuestionMessageFragment fragment) {
        return new MessageViewFactory(fragment);
    }

    @Override
    public View createView(Context context) {
        return fragment.createHeaderView(context);
    }
}
