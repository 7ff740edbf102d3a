/*
 * Hands a (Void, Throwable) pair, after casting both arguments, to
 * QuestionDetailsActivity.onRequestDone; a null in either position passes the cast, while a value
 * of another type throws ClassCastException.
 */
package com.calnolor.android.ui.quiz;

import java8.util.function.BiConsumer;

final class DetailsVoidErrorConsumer implements BiConsumer {

    private final QuestionDetailsActivity activity;

    private DetailsVoidErrorConsumer(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    public static BiConsumer create(QuestionDetailsActivity activity) {
        return new DetailsVoidErrorConsumer(activity);
    }

    @Override
    public void accept(Object input, Object operator) {
        activity.onRequestDone((Void) input, (Throwable) operator);
    }
}
