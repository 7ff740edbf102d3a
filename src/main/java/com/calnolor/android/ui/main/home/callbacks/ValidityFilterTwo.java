/*
 * Lets isMessage serve wherever a ListUtils.Predicate is expected; test passes its argument on
 * uncast, so that method alone decides how each object is judged. The instance is created at class
 * load.
 */
package com.calnolor.android.ui.main.home.callbacks;

import com.calnolor.android.utils.ListUtils;

/**
 * One shared stateless instance whose test delegates to
 * TodayQuestionPresenter.isMessage.
 */
final class ValidityFilterTwo implements ListUtils.Predicate {
    private static final ValidityFilterTwo INSTANCE = new ValidityFilterTwo();

    private ValidityFilterTwo() {
    }

    public static ListUtils.Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object obj) {
        return TodayQuestionPresenter.isMessage(obj);
    }
}
