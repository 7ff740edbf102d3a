/*
 * Share-button click listener that holds only the action listener and calls the static
 * CourseBottomHolder.handleShareClick. No holder reference is kept, and a null listener makes
 * clicks do nothing.
 */
package com.calnolor.android.ui.main.course.adapter;

import android.view.View;

import com.calnolor.android.ui.main.video.fragment.VideoChatFragment;

final class ShareClickListener implements View.OnClickListener {
    private final VideoChatFragment.ActionListener listener;

    private ShareClickListener(VideoChatFragment.ActionListener listener) {
        this.listener = listener;
    }

    public static View.OnClickListener create(VideoChatFragment.ActionListener listener) {
        return new ShareClickListener(listener);
    }

    @Override
    public void onClick(View view) {
        CourseBottomHolder.handleShareClick(this.listener, view);
    }
}
