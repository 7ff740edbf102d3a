/*
 * Passes an action callback's two strings to QuestionDetailsActivity.handleAssignAction, together
 * with the activity and the SingleResult captured when the listener was built.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.quiz.listener.OnActionListener;


final class AssignCallback implements OnActionListener {
    private final QuestionDetailsActivity activity;
    private final SingleResult result;

    private AssignCallback(QuestionDetailsActivity activity, SingleResult result) {
        this.activity = activity;
        this.result = result;
    }

    /**
     * Sole way to build one, since the constructor is private.
     */
    public static OnActionListener create(QuestionDetailsActivity activity, SingleResult result) {
        return new AssignCallback(activity, result);
    }

    @Override
    public void onAction(String s, String s1) {
        activity.handleAssignAction(result, s, s1);
    }
}
