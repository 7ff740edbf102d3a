/*
 * Adapts a whenCompleteAsync callback to PostListFragment.onLoadError by casting its untyped
 * arguments: the Void result of the accept stage, and the failure or null.
 */
package com.calnolor.android.ui.common.doctordetails.lists;

import java8.util.function.BiConsumer;

final class PostListErrorConsumer implements BiConsumer {
    private final PostListFragment fragment;

    private PostListErrorConsumer(PostListFragment postListFragment) {
        this.fragment = postListFragment;
    }

    public static BiConsumer create(PostListFragment postListFragment) {
        return new PostListErrorConsumer(postListFragment);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        this.fragment.onLoadError((Void) obj, (Throwable) obj2);
    }
}
