/*
 * Adapts an InviteFriendsActivity to View.OnLongClickListener, so a long press on a view goes to
 * the activity's copyInviteCode.
 */
package com.calnolor.android.ui.main.me;

import android.view.View;

final class InviteFriendsLongClickListener implements View.OnLongClickListener {
  private final InviteFriendsActivity activity;

  private InviteFriendsLongClickListener(InviteFriendsActivity activity) {
    this.activity = activity;
  }

  public static View.OnLongClickListener create(InviteFriendsActivity activity) {
    return new InviteFriendsLongClickListener(activity);
  }

  @Override
  public boolean onLongClick(View view) {
    // The activity's boolean is returned unchanged, and Android takes true to mean the long press
    // was consumed.
    return activity.copyInviteCode(view);
  }
}
