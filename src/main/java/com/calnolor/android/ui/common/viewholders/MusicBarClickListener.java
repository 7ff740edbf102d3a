/*
 * Forwards every click on the view it is attached to into the MusicPlayerBarViewHolder's
 * onRootClick, passing the clicked view along; instances are made only through create.
 */
package com.calnolor.android.ui.common.viewholders;

import android.view.View;

final class MusicBarClickListener implements View.OnClickListener {
    private final MusicPlayerBarViewHolder holder;

    private MusicBarClickListener(MusicPlayerBarViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(MusicPlayerBarViewHolder holder) {
        return new MusicBarClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        holder.onRootClick(view);
    }
}
