/*
 * Click listener tied to one RecyclerView.ViewHolder. Each click calls onHolderClick on the
 * SubscribeActivity$5 owner with that holder and the clicked view.
 */
package com.calnolor.android.ui.main.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SubscribeHolderClickListener implements View.OnClickListener {
  private final SubscribeActivity$5 owner;

  private final RecyclerView.ViewHolder holder;

  private SubscribeHolderClickListener(SubscribeActivity$5 owner, RecyclerView.ViewHolder holder) {
    this.owner = owner;
    this.holder = holder;
  }

  public static View.OnClickListener create(SubscribeActivity$5 owner, RecyclerView.ViewHolder holder) {
    return new SubscribeHolderClickListener(owner, holder);
  }

  @Override
  public void onClick(View view) {
    // The holder comes first and the view second, unlike the view-only signature of onClick.
    owner.onHolderClick(holder, view);
  }
}
