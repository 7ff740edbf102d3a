package com.calnolor.android.ui.main.home.callbacks;

import java8.util.function.Function;

/**
 * One shared stateless function. Apply casts its argument to Throwable and returns the result of
 * logError.
 */
final class ThrowableFunction implements Function {
    private static final ThrowableFunction INSTANCE = new ThrowableFunction();

    private ThrowableFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return TodayQuestionPresenter.logError((Throwable) obj);
    }
}
