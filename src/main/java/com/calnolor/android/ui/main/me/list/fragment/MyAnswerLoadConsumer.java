/*
 * Success callback for MyAnswerFragment page loads: it keeps the refresh flag and limit from the
 * moment of the request, so onAnswersLoaded knows whether to clear the list and how to detect the
 * last page.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class MyAnswerLoadConsumer implements Consumer {

    private final MyAnswerFragment fragment;
    private final boolean refresh;
    private final int limit;

    private MyAnswerLoadConsumer(MyAnswerFragment fragment, boolean refresh, int limit) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.limit = limit;
    }

    public static Consumer create(MyAnswerFragment fragment, boolean refresh, int limit) {
        return new MyAnswerLoadConsumer(fragment, refresh, limit);
    }

    @Override
    public void accept(Object object) {
        // The raw result is cast to ListResult; its element type is not checked here.
        fragment.onAnswersLoaded(refresh, limit, (ListResult) object);
    }
}
