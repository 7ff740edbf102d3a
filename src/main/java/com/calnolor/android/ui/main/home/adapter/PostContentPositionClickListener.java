/*
 * View click listener that, on each click, calls notifyPosition on the captured holder with the
 * position fixed by create and the clicked view.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.view.View;

final class PostContentPositionClickListener implements View.OnClickListener {
    private final int position;
    private final PostContentViewHolder holder;

    public static View.OnClickListener create(
            PostContentViewHolder holder,
            int position
    ) {
        return new PostContentPositionClickListener(holder, position);
    }

    private PostContentPositionClickListener(
            PostContentViewHolder holder,
            int position
    ) {
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.notifyPosition(position, v);
    }
}
