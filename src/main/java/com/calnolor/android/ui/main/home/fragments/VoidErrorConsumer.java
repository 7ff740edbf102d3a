/*
 * Raw-typed BiConsumer used as a completion callback. It casts its two arguments to Void and
 * Throwable and passes them, with the refresh flag fixed at creation, to onLoadFinished.
 */
package com.calnolor.android.ui.main.home.fragments;

import java8.util.function.BiConsumer;

final class VoidErrorConsumer implements BiConsumer {

    private final AbstractHomeFeedFragment fragment;
    private final boolean refresh;

    private VoidErrorConsumer(AbstractHomeFeedFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public static BiConsumer create(AbstractHomeFeedFragment fragment, boolean refresh) {
        return new VoidErrorConsumer(fragment, refresh);
    }

    @Override
    public void accept(Object value, Object error) {
        // Casting null always succeeds, so a null value or a null error passes through to
        // onLoadFinished unchanged.
        this.fragment.onLoadFinished(this.refresh, (Void) value, (Throwable) error);
    }
}
