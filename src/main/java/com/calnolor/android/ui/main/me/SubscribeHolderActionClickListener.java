/*
 * Click listener bound to one RecyclerView.ViewHolder. Each click calls onHolderActionClick on the
 * SubscribeActivity$5 owner with that holder and the clicked view.
 */
package com.calnolor.android.ui.main.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SubscribeHolderActionClickListener implements View.OnClickListener {
  private final SubscribeActivity$5 owner;

  /**
   * Captured once at creation and passed on every click, so the owner gets the holder this
   * listener was made for.
   */
  private final RecyclerView.ViewHolder holder;

  private SubscribeHolderActionClickListener(SubscribeActivity$5 owner, RecyclerView.ViewHolder holder) {
    this.owner = owner;
    this.holder = holder;
  }

  public static View.OnClickListener create(SubscribeActivity$5 owner, RecyclerView.ViewHolder holder) {
    return new SubscribeHolderActionClickListener(owner, holder);
  }

  @Override
  public void onClick(View view) {
    owner.onHolderActionClick(holder, view);
  }
}
