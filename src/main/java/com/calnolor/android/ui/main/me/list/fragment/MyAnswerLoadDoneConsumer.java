/*
 * Completion callback that passes a MyAnswerFragment load's Void result and any Throwable to
 * onLoadComplete, where showResult updates the list or the empty view.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import java8.util.function.BiConsumer;

final class MyAnswerLoadDoneConsumer implements BiConsumer {

    private final MyAnswerFragment fragment;

    private MyAnswerLoadDoneConsumer(MyAnswerFragment fragment) {
        this.fragment = fragment;
    }

    public static BiConsumer create(MyAnswerFragment fragment) {
        return new MyAnswerLoadDoneConsumer(fragment);
    }

    @Override
    public void accept(Object object, Object object2) {
        fragment.onLoadComplete((Void) object, (Throwable) object2);
    }
}
