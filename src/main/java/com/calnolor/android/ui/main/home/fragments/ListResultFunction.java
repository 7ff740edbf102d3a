/*
 * Raw-typed Function that passes a ListResult to the fragment's cacheFeeds under the argument
 * string fixed at creation. It returns whatever cacheFeeds returns, so it can serve as a transform
 * step in a chain.
 */
package com.calnolor.android.ui.main.home.fragments;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Function;

final class ListResultFunction implements Function {

    private final AbstractHomeFeedFragment fragment;
    private final String argument;

    private ListResultFunction(AbstractHomeFeedFragment fragment, String argument) {
        this.fragment = fragment;
        this.argument = argument;
    }

    public static Function create(AbstractHomeFeedFragment fragment, String argument) {
        return new ListResultFunction(fragment, argument);
    }

    @Override
    public Object apply(Object result) {
        return this.fragment.cacheFeeds(this.argument, (ListResult) result);
    }
}
