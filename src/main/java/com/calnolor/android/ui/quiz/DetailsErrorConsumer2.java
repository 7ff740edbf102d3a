/*
 * Casts a (Void, Throwable) pair and hands it to QuestionDetailsActivity.onListLoadDone; it stores
 * only the activity and casts without checks, so callers must supply arguments of exactly these
 * types.
 */
package com.calnolor.android.ui.quiz;

import java8.util.function.BiConsumer;

final class DetailsErrorConsumer2 implements BiConsumer {

    private final QuestionDetailsActivity activity;

    private DetailsErrorConsumer2(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    public static BiConsumer create(QuestionDetailsActivity activity) {
        return new DetailsErrorConsumer2(activity);
    }

    @Override
    public void accept(Object input, Object operator) {
        activity.onListLoadDone((Void) input, (Throwable) operator);
    }
}
