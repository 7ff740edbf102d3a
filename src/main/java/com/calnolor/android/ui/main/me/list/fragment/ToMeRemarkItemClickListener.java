/*
 * Reply listener set on ToMeRemarkAdapter that forwards the tapped row's anchor view and position
 * to ToMeRemarkFragment.showReplyKeyboard, which looks the remark up by that position in its own
 * list.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import android.view.View;

import com.calnolor.android.ui.main.me.list.adapter.ToMeRemarkAdapter;

final class ToMeRemarkItemClickListener implements ToMeRemarkAdapter.ReplyListener {

    private final ToMeRemarkFragment fragment;

    private ToMeRemarkItemClickListener(ToMeRemarkFragment fragment) {
        this.fragment = fragment;
    }

    public static ToMeRemarkAdapter.ReplyListener create(ToMeRemarkFragment fragment) {
        return new ToMeRemarkItemClickListener(fragment);
    }

    @Override
    public void onReply(View anchor, int position) {
        fragment.showReplyKeyboard(anchor, position);
    }
}
