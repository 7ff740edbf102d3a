/*
 * Success callback for a page load in AcceptedAnswerFragment: it keeps the refresh flag and page
 * limit chosen when the request was made, so they reach onAnswersLoaded together with the loaded
 * ListResult.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class ListLoadConsumer implements Consumer {

    private final AcceptedAnswerFragment fragment;
    private final boolean refresh;
    private final int limit;

    private ListLoadConsumer(AcceptedAnswerFragment fragment, boolean refresh, int limit) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.limit = limit;
    }

    public static Consumer create(AcceptedAnswerFragment fragment, boolean refresh, int limit) {
        return new ListLoadConsumer(fragment, refresh, limit);
    }

    @Override
    public void accept(Object object) {
        // The raw result is cast to ListResult; its element type is not checked here.
        fragment.onAnswersLoaded(refresh, limit, (ListResult) object);
    }
}
