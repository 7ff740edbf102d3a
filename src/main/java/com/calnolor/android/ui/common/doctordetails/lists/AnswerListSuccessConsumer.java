/*
 * Carries the refresh flag and page limit of one answer request into its thenAcceptAsync stage. It
 * passes them, with the reply cast to ListResult, to AnswerListFragment.onAnswersLoaded, so that
 * method knows whether to replace or append rows and when the list has ended.
 */
package com.calnolor.android.ui.common.doctordetails.lists;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class AnswerListSuccessConsumer implements Consumer {
    private final AnswerListFragment fragment;
    private final boolean refresh;
    private final int limit;

    private AnswerListSuccessConsumer(AnswerListFragment fragment, boolean refresh, int limit) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.limit = limit;
    }

    public static Consumer create(AnswerListFragment fragment, boolean refresh, int limit) {
        return new AnswerListSuccessConsumer(fragment, refresh, limit);
    }

    @Override
    public void accept(Object obj) {
        fragment.onAnswersLoaded(refresh, limit, (ListResult) obj);
    }
}
