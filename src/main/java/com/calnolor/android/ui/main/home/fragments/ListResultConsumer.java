/*
 * Raw-typed Consumer that casts each result to ListResult and passes it to the fragment's
 * onFeedsLoaded, together with the refresh and firstPage flags fixed when the consumer was
 * created.
 */
package com.calnolor.android.ui.main.home.fragments;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class ListResultConsumer implements Consumer {

    private final AbstractHomeFeedFragment fragment;
    private final boolean refresh;
    private final boolean firstPage;

    private ListResultConsumer(AbstractHomeFeedFragment fragment, boolean refresh, boolean firstPage) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.firstPage = firstPage;
    }

    public static Consumer create(AbstractHomeFeedFragment fragment, boolean refresh, boolean firstPage) {
        return new ListResultConsumer(fragment, refresh, firstPage);
    }

    @Override
    public void accept(Object result) {
        // A result of any other type fails here with a ClassCastException.
        this.fragment.onFeedsLoaded(this.refresh, this.firstPage, (ListResult) result);
    }
}
