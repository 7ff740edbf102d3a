/*
 * Adapts a whenCompleteAsync callback to AnswerListFragment.onLoadError by casting its untyped
 * arguments: the Void result of the earlier accept stage, and the failure or null.
 */
package com.calnolor.android.ui.common.doctordetails.lists;

import java8.util.function.BiConsumer;

final class AnswerListErrorConsumer implements BiConsumer {
    private final AnswerListFragment fragment;

    private AnswerListErrorConsumer(AnswerListFragment answerListFragment) {
        this.fragment = answerListFragment;
    }

    public static BiConsumer create(AnswerListFragment answerListFragment) {
        return new AnswerListErrorConsumer(answerListFragment);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        this.fragment.onLoadError((Void) obj, (Throwable) obj2);
    }
}
