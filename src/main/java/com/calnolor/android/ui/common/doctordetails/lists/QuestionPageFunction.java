/*
 * Acts as the thenComposeAsync step of a question load. It keeps the refresh flag, page limit and
 * QuizRYAPI instance of that load and passes them, with the first reply cast to ListResult, to
 * QuestionListFragment.onQuestionPageLoaded. It returns the stage that call yields, so the chain
 * waits for the second group before going on.
 */
package com.calnolor.android.ui.common.doctordetails.lists;

import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Function;

final class QuestionPageFunction implements Function {
    private final QuestionListFragment fragment;
    private final boolean refresh;
    private final int limit;
    private final QuizRYAPI ryapi;

    private QuestionPageFunction(QuestionListFragment fragment, boolean refresh, int limit, QuizRYAPI ryapi) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.limit = limit;
        this.ryapi = ryapi;
    }

    public static Function create(QuestionListFragment fragment, boolean refresh, int limit, QuizRYAPI ryapi) {
        return new QuestionPageFunction(fragment, refresh, limit, ryapi);
    }

    @Override
    public Object apply(Object obj) {
        return fragment.onQuestionPageLoaded(refresh, limit, ryapi, (ListResult) obj);
    }
}
