/*
 * A function that pairs each incoming SingleResult with a CompletableFuture captured at creation.
 * It passes both to the activity's combineResult and returns whatever that method returns.
 */
package com.calnolor.android.ui.main.course;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.concurrent.CompletableFuture;
import java8.util.function.Function;

final class SeriesCourseFutureMapper implements Function {
    private final SeriesCourseActivity activity;
    private final CompletableFuture future;

    private SeriesCourseFutureMapper(SeriesCourseActivity activity, CompletableFuture future) {
        this.activity = activity;
        this.future = future;
    }

    public static Function create(SeriesCourseActivity activity, CompletableFuture future) {
        return new SeriesCourseFutureMapper(activity, future);
    }

    @Override
    public Object apply(Object p0) {
        // The future is passed as is, so whether it has completed depends on when apply runs; a
        // non-SingleResult input throws ClassCastException.
        return this.activity.combineResult(this.future, (SingleResult) p0);
    }
}
