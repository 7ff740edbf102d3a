/*
 * Keeps the page limit of a question load and passes it, with the second group's reply cast to
 * ListResult, to QuestionListFragment.onNextPageLoaded. That method compares the reply's size
 * against the limit to decide no-more.
 */
package com.calnolor.android.ui.common.doctordetails.lists;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class QuestionPageSuccessConsumer implements Consumer {
    private final QuestionListFragment fragment;
    private final int limit;

    private QuestionPageSuccessConsumer(QuestionListFragment questionListFragment, int limit) {
        this.fragment = questionListFragment;
        this.limit = limit;
    }

    public static Consumer create(QuestionListFragment questionListFragment, int limit) {
        return new QuestionPageSuccessConsumer(questionListFragment, limit);
    }

    @Override
    public void accept(Object obj) {
        this.fragment.onNextPageLoaded(this.limit, (ListResult) obj);
    }
}
