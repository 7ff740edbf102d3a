/*
 * View.OnClickListener that forwards each click, with the clicked view, to onSubscribeClick on the
 * SubscribeActivity$5 instance given at creation.
 */
package com.calnolor.android.ui.main.me;

import android.view.View;

final class SubscribeClickListener implements View.OnClickListener {
  private final SubscribeActivity$5 owner;

  private SubscribeClickListener(SubscribeActivity$5 owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(SubscribeActivity$5 owner) {
    return new SubscribeClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    owner.onSubscribeClick(view);
  }
}
