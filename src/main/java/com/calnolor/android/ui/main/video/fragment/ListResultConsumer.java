/*
 * Sends a series page back to AllSeriesVideoFragment.onSeriesLoaded. With it go the refresh flag
 * and the offset captured when the request was built, so the handler receives the position the
 * page was requested from rather than reading the current list size.
 */
package com.calnolor.android.ui.main.video.fragment;

final class ListResultConsumer implements java8.util.function.Consumer {
    private final AllSeriesVideoFragment target;
    private final boolean refresh;
    private final int offset;

    private ListResultConsumer(AllSeriesVideoFragment target, boolean refresh, int offset) {
        this.target = target;
        this.refresh = refresh;
        this.offset = offset;
    }

    public static java8.util.function.Consumer create(AllSeriesVideoFragment target, boolean refresh, int offset) {
        return new ListResultConsumer(target, refresh, offset);
    }

    @Override
    public void accept(Object t) {
        target.onSeriesLoaded(refresh, offset, (com.calnolor.android.ryapi.common.ListResult)t);
    }
}
