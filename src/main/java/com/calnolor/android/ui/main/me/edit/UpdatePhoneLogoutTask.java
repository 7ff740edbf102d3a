/*
 * Runnable posted after a successful phone change. Running it calls UpdatePhoneActivity.logout,
 * and it keeps the activity referenced until then.
 */
package com.calnolor.android.ui.main.me.edit;

final class UpdatePhoneLogoutTask implements Runnable {
    private final UpdatePhoneActivity activity;

    private UpdatePhoneLogoutTask(UpdatePhoneActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(UpdatePhoneActivity activity) {
        return new UpdatePhoneLogoutTask(activity);
    }

    @Override
    public void run() {
        activity.logout();
    }
}
