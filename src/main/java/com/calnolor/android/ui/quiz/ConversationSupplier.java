/*
 * Exposes the activity's getActivity result as a Kotlin Function0 that calls it again on each
 * invoke, so callers read the value current at call time, not at creation.
 */
package com.calnolor.android.ui.quiz;

import kotlin.jvm.functions.Function0;

final class ConversationSupplier implements Function0 {

    private final QuestionConversationActivity activity;

    private ConversationSupplier(QuestionConversationActivity activity) {
        this.activity = activity;
    }

    public static Function0 create(QuestionConversationActivity activity) {
        return new ConversationSupplier(activity);
    }

    @Override
    public Object invoke() {
        return activity.getActivity();
    }

}
