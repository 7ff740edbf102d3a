/*
 * Receives an untyped value, casts it to SingleResult and hands it to the activity's
 * onVideoDetailLoaded.
 */
package com.calnolor.android.ui.main.course;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class FeaturedCourseResultConsumer implements Consumer {
    private final FeaturedCourseActivty activity;

    private FeaturedCourseResultConsumer(FeaturedCourseActivty activity) {
        this.activity = activity;
    }

    public static java8.util.function.Consumer create(FeaturedCourseActivty featuredCourseActivty) {
        return new FeaturedCourseResultConsumer(featuredCourseActivty);
    }

    @Override
    public void accept(Object p0) {
        // The raw Consumer takes Object, so a value of any other type fails here with
        // ClassCastException rather than at compile time; null passes the cast.
        this.activity.onVideoDetailLoaded((SingleResult) p0);
    }
}
