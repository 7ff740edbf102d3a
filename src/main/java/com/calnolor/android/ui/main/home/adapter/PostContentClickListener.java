/*
 * Click listener that passes each click on its view to the captured holder's togglePictureFold,
 * together with the captured ImageGridAdapter and the clicked view. Instances come only from
 * create, and both references are fixed for the listener's life.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.view.View;

final class PostContentClickListener implements View.OnClickListener {
    private final ImageGridAdapter adapter;
    private final PostContentViewHolder holder;

    public static View.OnClickListener create(
            PostContentViewHolder holder,
            ImageGridAdapter adapter
    ) {
        return new PostContentClickListener(holder, adapter);
    }

    private PostContentClickListener(
            PostContentViewHolder holder,
            ImageGridAdapter adapter
    ) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.togglePictureFold(adapter, v);
    }
}
