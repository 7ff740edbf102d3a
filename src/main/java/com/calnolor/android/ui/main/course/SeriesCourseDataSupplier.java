package com.calnolor.android.ui.main.course;

import common.function.supplier.Supplier2;

/**
 * Each get asks the activity again through provideValue; nothing is cached here.
 */
final class SeriesCourseDataSupplier implements Supplier2 {
    private final SeriesCourseActivity activity;

    private SeriesCourseDataSupplier(SeriesCourseActivity activity) {
        this.activity = activity;
    }

    public static Supplier2 create(SeriesCourseActivity activity) {
        return new SeriesCourseDataSupplier(activity);
    }

    @Override
    public Object get() {
        return this.activity.provideValue();
    }
}
