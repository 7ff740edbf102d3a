/*
 * Casts a (Void, Throwable) pair and passes it to QuestionRecvActivity.onAcceptFinished; it
 * carries only the activity reference, so every call reaches the same activity instance.
 */
package com.calnolor.android.ui.quiz;

import java8.util.function.BiConsumer;

final class RecvErrorConsumer implements BiConsumer {

    private final QuestionRecvActivity activity;

    private RecvErrorConsumer(QuestionRecvActivity activity) {
        this.activity = activity;
    }

    public static BiConsumer create(QuestionRecvActivity activity) {
        return new RecvErrorConsumer(activity);
    }

    @Override
    public void accept(Object input, Object operator) {
        activity.onAcceptFinished((Void) input, (Throwable) operator);
    }
}
