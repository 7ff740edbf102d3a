/*
 * Shared dismiss callback for InviteAnswerDialog that keeps no state of its own. On dismissal it
 * calls the static QuestionDetailsActivity.onInviteDismissed.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.ui.quiz.popup.InviteAnswerDialog;

final class InviteDialogCallback implements InviteAnswerDialog.DismissListener {
    private static final InviteDialogCallback instance;
    
    static {
        // Created once during class initialization, so every getInstance call returns this same
        // instance.
        instance = new InviteDialogCallback();
    }
    
    private InviteDialogCallback() {
    }
    
    public static InviteAnswerDialog.DismissListener getInstance() {
        return InviteDialogCallback.instance;
    }
    
    @Override
    public void onDismiss() {
        QuestionDetailsActivity.onInviteDismissed();
    }
}
