/*
 * Click listener carrying a ViewHolder and two ints fixed at creation. Each click calls
 * onSubscribeItemClick on the SubscribeActivity$5 owner with the holder, position, index and
 * clicked view.
 */
package com.calnolor.android.ui.main.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SubscribeItemClickListener implements View.OnClickListener {
  private final SubscribeActivity$5 owner;

  private final RecyclerView.ViewHolder holder;

  /**
   * Both ints are copied when the listener is made, so a click reports the values from creation
   * time, not any later change.
   */
  private final int position;

  private final int index;

  private SubscribeItemClickListener(SubscribeActivity$5 owner, RecyclerView.ViewHolder holder, int position, int index) {
    this.owner = owner;
    this.holder = holder;
    this.position = position;
    this.index = index;
  }

  public static View.OnClickListener create(SubscribeActivity$5 owner, RecyclerView.ViewHolder holder, int position, int index) {
    return new SubscribeItemClickListener(owner, holder, position, index);
  }

  @Override
  public void onClick(View view) {
    owner.onSubscribeItemClick(holder, position, index, view);
  }
}
