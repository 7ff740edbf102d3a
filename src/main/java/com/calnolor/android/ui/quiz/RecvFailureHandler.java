package com.calnolor.android.ui.quiz;

import java8.util.function.BiConsumer;

/**
 * Holds no state, so one shared instance passes every Void and Throwable pair to hideLoadingDialog.
 */
final class RecvFailureHandler implements BiConsumer {

    private static final RecvFailureHandler INSTANCE = new RecvFailureHandler();

    private RecvFailureHandler() {
    }

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object input, Object operator) {
        QuestionRecvActivity.hideLoadingDialog((Void) input, (Throwable) operator);
    }
}
