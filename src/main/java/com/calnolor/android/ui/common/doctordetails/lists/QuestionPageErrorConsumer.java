/*
 * Adapts the final whenCompleteAsync callback of a question load to
 * QuestionListFragment.onLoadError by casting its untyped arguments: the Void result and the
 * failure or null.
 */
package com.calnolor.android.ui.common.doctordetails.lists;

import java8.util.function.BiConsumer;

final class QuestionPageErrorConsumer implements BiConsumer {
    private final QuestionListFragment fragment;

    private QuestionPageErrorConsumer(QuestionListFragment questionListFragment) {
        this.fragment = questionListFragment;
    }

    public static BiConsumer create(QuestionListFragment questionListFragment) {
        return new QuestionPageErrorConsumer(questionListFragment);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        this.fragment.onLoadError((Void) obj, (Throwable) obj2);
    }
}
