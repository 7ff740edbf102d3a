/*
 * Click listener that passes every click to the holder's performItemClick, which decides what an
 * item click does.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.view.View;

final class HolderClickListener implements View.OnClickListener {
    private final PublicRemarkViewHolder holder;

    private HolderClickListener(final PublicRemarkViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(final PublicRemarkViewHolder holder) {
        return new HolderClickListener(holder);
    }

    @Override
    public void onClick(final View v) {
        holder.performItemClick(v);
    }
}
