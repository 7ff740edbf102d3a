/*
 * Item-click callback tied to one PostContentViewHolder. When the adapter reports a click, it
 * hands the clicked row's holder to notifyHolderPosition on the owning holder.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;

import com.calnolor.android.ui.message.BaseListAdapter;

final class PostContentHolderCallback implements BaseListAdapter.OnItemClickListener {
    private final PostContentViewHolder holder;

    public static BaseListAdapter.OnItemClickListener create(
            PostContentViewHolder holder
    ) {
        return new PostContentHolderCallback(holder);
    }

    private PostContentHolderCallback(PostContentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        // The parameter shadows the field, so this.holder is the owning holder and holder is the
        // clicked row.
        this.holder.notifyHolderPosition(holder);
    }
}
