/*
 * Carries the refresh flag and page limit of one post request into its thenAcceptAsync stage. It
 * passes them, with the reply cast to ListResult, to PostListFragment.onPostsLoaded, which decides
 * between replacing and appending rows and when to stop loading more.
 */
package com.calnolor.android.ui.common.doctordetails.lists;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class PostListSuccessConsumer implements Consumer {
    private final PostListFragment fragment;
    private final boolean refresh;
    private final int limit;

    private PostListSuccessConsumer(PostListFragment fragment, boolean refresh, int limit) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.limit = limit;
    }

    public static Consumer create(PostListFragment fragment, boolean refresh, int limit) {
        return new PostListSuccessConsumer(fragment, refresh, limit);
    }

    @Override
    public void accept(Object obj) {
        fragment.onPostsLoaded(refresh, limit, (ListResult) obj);
    }
}
