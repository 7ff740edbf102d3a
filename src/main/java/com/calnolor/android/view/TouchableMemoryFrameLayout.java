/*
 * A MemoryFrameLayout whose touch listener sees every event, including those bound for children,
 * before normal dispatch.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import ldk.util.scrollviews.MemoryFrameLayout;

public class TouchableMemoryFrameLayout extends MemoryFrameLayout {

    private OnTouchListener touchListener;

    public TouchableMemoryFrameLayout(Context context) {
        super(context);
    }

    public TouchableMemoryFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableMemoryFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // The listener is kept here instead of being passed to View, so it is called only from
        // dispatchTouchEvent.
        touchListener = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A true return from the listener consumes the event and skips dispatch to the children.
        return (touchListener != null && touchListener.onTouch(this, ev)) || super.dispatchTouchEvent(ev);
    }
}
