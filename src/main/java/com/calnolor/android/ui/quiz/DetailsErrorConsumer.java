/*
 * BiConsumer that casts its two untyped arguments to a Void result and a Throwable and passes
 * them, with the captured ResultCallback2, to the static QuestionDetailsActivity.onRemarkComplete.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.helper.ResultCallback2;


import java8.util.function.BiConsumer;

final class DetailsErrorConsumer implements BiConsumer {
    private final ResultCallback2 callback;

    private DetailsErrorConsumer(ResultCallback2 callback) {
        this.callback = callback;
    }

    public static BiConsumer create(ResultCallback2 callback) {
        return new DetailsErrorConsumer(callback);
    }

    @Override
    public void accept(Object o, Object o1) {
        QuestionDetailsActivity.onRemarkComplete(callback, (Void) o, (Throwable) o1);
    }
}
