/*
 * Runnable posted after a successful password change. When it runs, it calls
 * ResetPasswordActivity.logout, and it keeps the activity referenced until then.
 */
package com.calnolor.android.ui.main.me.edit;

final class ResetPasswordLogoutTask implements Runnable {
    private final ResetPasswordActivity activity;

    private ResetPasswordLogoutTask(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(ResetPasswordActivity activity) {
        return new ResetPasswordLogoutTask(activity);
    }

    @Override
    public void run() {
        activity.logout();
    }
}
