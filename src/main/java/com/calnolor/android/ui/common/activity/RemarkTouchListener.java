/*
 * Touch listener that returns the activity's onRecyclerTouch result. Returning true consumes the
 * event, so the activity decides whether the view's own touch handling still runs.
 */
package com.calnolor.android.ui.common.activity;

import android.view.MotionEvent;
import android.view.View;

final class RemarkTouchListener implements View.OnTouchListener {
    private final RemarkDetailActivity owner;

    private RemarkTouchListener(final RemarkDetailActivity owner) {
        this.owner = owner;
    }

    public static View.OnTouchListener create(final RemarkDetailActivity owner) {
        return new RemarkTouchListener(owner);
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        return this.owner.onRecyclerTouch(view, motionEvent);
    }
}
