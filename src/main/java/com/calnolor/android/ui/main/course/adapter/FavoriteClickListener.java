/*
 * Sends favorite-button clicks back to a CourseBottomHolder together with the action listener
 * captured when bind wired the button. The holder then passes its own favorite view to that
 * listener, and skips the call when the listener is null.
 */
package com.calnolor.android.ui.main.course.adapter;

import android.view.View;

import com.calnolor.android.ui.main.video.fragment.VideoChatFragment;

final class FavoriteClickListener implements View.OnClickListener {
    private final CourseBottomHolder holder;
    private final VideoChatFragment.ActionListener listener;

    private FavoriteClickListener(CourseBottomHolder holder, VideoChatFragment.ActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(CourseBottomHolder holder, VideoChatFragment.ActionListener listener) {
        return new FavoriteClickListener(holder, listener);
    }

    @Override
    public void onClick(View view) {
        this.holder.handleFavoriteClick(this.listener, view);
    }
}
