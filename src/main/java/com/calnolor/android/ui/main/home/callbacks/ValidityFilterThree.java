/*
 * Lets isReadMessage serve wherever a ListUtils.Predicate is expected; test passes its argument on
 * uncast, so that method alone decides how each object is judged. The instance is created when the
 * class loads.
 */
package com.calnolor.android.ui.main.home.callbacks;

import com.calnolor.android.utils.ListUtils;

/**
 * One shared stateless instance whose test delegates to
 * TodayQuestionPresenter.isReadMessage.
 */
final class ValidityFilterThree implements ListUtils.Predicate {
    private static final ValidityFilterThree INSTANCE = new ValidityFilterThree();

    private ValidityFilterThree() {
    }

    public static ListUtils.Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object obj) {
        return TodayQuestionPresenter.isReadMessage(obj);
    }
}
