/*
 * Lets isWaitingAnswer serve wherever a ListUtils.Predicate is expected; test passes its argument
 * on uncast, so that method alone decides how each object is judged. The instance is created when
 * the class loads.
 */
package com.calnolor.android.ui.main.home.callbacks;

import com.calnolor.android.utils.ListUtils;

/**
 * One shared stateless instance whose test delegates to
 * TodayQuestionPresenter.isWaitingAnswer.
 */
final class ValidityFilterFour implements ListUtils.Predicate {
    private static final ValidityFilterFour INSTANCE = new ValidityFilterFour();

    private ValidityFilterFour() {
    }

    public static ListUtils.Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object obj) {
        return TodayQuestionPresenter.isWaitingAnswer(obj);
    }
}
