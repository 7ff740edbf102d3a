package com.calnolor.android.ui.quiz;


/**
 * Returns whatever QuestionDetailsActivity.supplyData gives. It is evaluated on each call rather
 * than once.
 */
final class DetailsDataSupplier implements b.i.a.a_2 {
    private final QuestionDetailsActivity activity;

    private DetailsDataSupplier(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    public static b.i.a.a_2 create(QuestionDetailsActivity activity) {
        return new DetailsDataSupplier(activity);
    }

    @Override
    public Object r_() {
        return activity.supplyData();
    }
}
