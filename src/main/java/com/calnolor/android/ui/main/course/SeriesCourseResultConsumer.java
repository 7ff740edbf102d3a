/*
 * Casts each accepted value to SingleResult and passes it to the activity's onResultLoaded.
 */
package com.calnolor.android.ui.main.course;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class SeriesCourseResultConsumer implements Consumer {
    private final SeriesCourseActivity activity;

    private SeriesCourseResultConsumer(SeriesCourseActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(SeriesCourseActivity activity) {
        return new SeriesCourseResultConsumer(activity);
    }

    /**
     * Because the Consumer is raw, a value of the wrong type surfaces as ClassCastException at
     * call time.
     */
    @Override
    public void accept(Object p0) {
        this.activity.onResultLoaded((SingleResult) p0);
    }
}
