/*
 * Supplies values by asking the activity's provideValue on every get call. The result therefore
 * reflects the activity's state at that moment, not at creation.
 */
package com.calnolor.android.ui.main.course;

import java8.util.function.Supplier;

final class SeriesCourseDataSupplier implements Supplier {
    private final SeriesCourseActivity activity;

    private SeriesCourseDataSupplier(SeriesCourseActivity activity) {
        this.activity = activity;
    }

    public static Supplier create(SeriesCourseActivity activity) {
        return new SeriesCourseDataSupplier(activity);
    }

    @Override
    public Object get() {
        return this.activity.provideValue();
    }
}
