/*
 * Completion callback that passes a ToMeRemarkFragment load's Void result and any Throwable to
 * onLoadComplete, which then shows the list or the empty view.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import java8.util.function.BiConsumer;

final class ToMeRemarkLoadDoneConsumer implements BiConsumer {

    private final ToMeRemarkFragment fragment;

    private ToMeRemarkLoadDoneConsumer(ToMeRemarkFragment fragment) {
        this.fragment = fragment;
    }

    public static BiConsumer create(ToMeRemarkFragment fragment) {
        return new ToMeRemarkLoadDoneConsumer(fragment);
    }

    @Override
    public void accept(Object object, Object object2) {
        fragment.onLoadComplete((Void) object, (Throwable) object2);
    }
}
