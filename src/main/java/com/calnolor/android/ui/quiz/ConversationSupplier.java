package com.calnolor.android.ui.quiz;

/**
 * Each call returns the activity's getActivity() value. Holds a strong reference to the activity.
 */
final class ConversationSupplier implements b.i.a.a_2 {

    private final QuestionConversationActivity activity;

    private ConversationSupplier(QuestionConversationActivity activity) {
        this.activity = activity;
    }

    public static b.i.a.a_2 create(QuestionConversationActivity activity) {
        return new ConversationSupplier(activity);
    }

    @Override
    public Object r_() {
        return activity.getActivity();
    }

}
