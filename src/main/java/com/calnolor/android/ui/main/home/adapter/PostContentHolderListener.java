/*
 * Item-click callback that keeps a position fixed by create. On each click it calls
 * notifyPositionOfHolder on the captured holder with that position and the clicked row's holder.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;

import com.calnolor.android.ui.message.BaseListAdapter;

final class PostContentHolderListener implements BaseListAdapter.OnItemClickListener {
    private final PostContentViewHolder holder;
    private final int position;

    public static BaseListAdapter.OnItemClickListener create(
            PostContentViewHolder holder,
            int position
    ) {
        return new PostContentHolderListener(holder, position);
    }

    private PostContentHolderListener(
            PostContentViewHolder holder,
            int position
    ) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        // The position passed is the one stored at creation, not the clicked row's adapter
        // position. Because the field is final, it does not follow later list changes.
        this.holder.notifyPositionOfHolder(position, holder);
    }
}
