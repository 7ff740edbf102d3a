/*
 * Predicate that matches videos reporting isOffShelve, for use with ListUtils filtering.
 */
package com.calnolor.android.ui.main.course;

import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.utils.ListUtils;

final class OffShelveVideoFilter implements ListUtils.Predicate {
    /**
     * Stateless, so one shared instance serves every caller and getInstance never allocates.
     */
    private static final ListUtils.Predicate INSTANCE = new OffShelveVideoFilter();

    private OffShelveVideoFilter() {
    }

    public static ListUtils.Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object o) {
        // Any element that is not a VideoInfo.Video throws ClassCastException here.
        VideoInfo.Video video = (VideoInfo.Video) o;
        return video.isOffShelve();
    }
}
