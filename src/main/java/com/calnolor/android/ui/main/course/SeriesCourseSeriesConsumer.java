/*
 * Delivers a loaded SingleResult to the activity's onSeriesResultLoaded. Each result arrives
 * together with the VideoSeriesInfo.Series this consumer was created with, so results for
 * different series stay apart.
 */
package com.calnolor.android.ui.main.course;

import com.calnolor.android.ryapi.bean.VideoSeriesInfo;
import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class SeriesCourseSeriesConsumer implements Consumer {
    private final SeriesCourseActivity activity;
    /**
     * Captured once per consumer, so one consumer is needed per series.
     */
    private final VideoSeriesInfo.Series series;

    private SeriesCourseSeriesConsumer(SeriesCourseActivity activity, VideoSeriesInfo.Series series) {
        this.activity = activity;
        this.series = series;
    }

    public static Consumer create(SeriesCourseActivity activity, VideoSeriesInfo.Series series) {
        return new SeriesCourseSeriesConsumer(activity, series);
    }

    @Override
    public void accept(Object p0) {
        this.activity.onSeriesResultLoaded(this.series, (SingleResult) p0);
    }
}
