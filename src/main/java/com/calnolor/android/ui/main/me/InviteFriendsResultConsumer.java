/*
 * Connects a raw java8 Consumer to InviteFriendsActivity: create wraps the activity, and accept
 * casts each value to SingleResult before handing it to onInviteCodeResult, so a value of any
 * other type throws ClassCastException.
 */
package com.calnolor.android.ui.main.me;

import com.calnolor.android.ryapi.common.SingleResult;


import java8.util.function.Consumer;

final class InviteFriendsResultConsumer implements Consumer {
    private final InviteFriendsActivity activity;

    private InviteFriendsResultConsumer(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(InviteFriendsActivity activity) {
        return new InviteFriendsResultConsumer(activity);
    }

    @Override
    public void accept(Object arg) {
        activity.onInviteCodeResult((SingleResult) arg);
    }
}
