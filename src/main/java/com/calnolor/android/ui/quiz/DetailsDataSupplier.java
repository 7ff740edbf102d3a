/*
 * Kotlin Function0 that calls QuestionDetailsActivity.supplyData on each invoke and returns its
 * result, so the data is read when asked for.
 */
package com.calnolor.android.ui.quiz;

import kotlin.jvm.functions.Function0;


final class DetailsDataSupplier implements Function0 {
    private final QuestionDetailsActivity activity;

    private DetailsDataSupplier(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    public static Function0 create(QuestionDetailsActivity activity) {
        return new DetailsDataSupplier(activity);
    }

    @Override
    public Object invoke() {
        return activity.supplyData();
    }
}
