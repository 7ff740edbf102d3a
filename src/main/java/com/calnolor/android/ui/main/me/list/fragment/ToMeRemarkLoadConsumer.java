/*
 * Success callback for ToMeRemarkFragment page loads that keeps the refresh flag and limit from
 * request time, so onRemarksLoaded can clear the list on refresh and treat a short page as the
 * last one.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class ToMeRemarkLoadConsumer implements Consumer {

    private final ToMeRemarkFragment fragment;
    private final boolean refresh;
    private final int limit;

    private ToMeRemarkLoadConsumer(ToMeRemarkFragment fragment, boolean refresh, int limit) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.limit = limit;
    }

    public static Consumer create(ToMeRemarkFragment fragment, boolean refresh, int limit) {
        return new ToMeRemarkLoadConsumer(fragment, refresh, limit);
    }

    @Override
    public void accept(Object object) {
        // The raw result is cast to ListResult before forwarding.
        fragment.onRemarksLoaded(refresh, limit, (ListResult) object);
    }
}
