/*
 * Sign-up click listener that holds the action listener from bind and calls the static
 * CourseBottomHolder.handleSignUpClick. That method calls enroll on the listener directly, so the
 * listener must be non-null.
 */
package com.calnolor.android.ui.main.course.adapter;

import android.view.View;

import com.calnolor.android.ui.main.video.fragment.VideoChatFragment;

final class SignUpClickListener implements View.OnClickListener {
    private final VideoChatFragment.ActionListener listener;

    private SignUpClickListener(VideoChatFragment.ActionListener listener) {
        this.listener = listener;
    }

    public static View.OnClickListener create(VideoChatFragment.ActionListener listener) {
        return new SignUpClickListener(listener);
    }

    @Override
    public void onClick(View view) {
        CourseBottomHolder.handleSignUpClick(this.listener, view);
    }
}
