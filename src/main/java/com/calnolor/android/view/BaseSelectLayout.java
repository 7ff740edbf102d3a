/*
 * Overrides the ViewGroup hooks for added and removed children. After each one,
 * notifyChildrenChanged copies the current children in index order into a new list and passes it
 * to the listener. With no listener nothing is built. removeAllViews or adding several views
 * reports once per child.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout that tells its listener the list of its children each time one is added or
 * removed.
 */
public class BaseSelectLayout extends LinearLayout {

    public interface LayoutListener {
        void onChildrenChanged(List<View> children);
    }

    private LayoutListener listener;

    public BaseSelectLayout(Context context) {
        super(context);
    }

    public BaseSelectLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSelectLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept; null stops the notifications.
     */
    public void setListener(@Nullable LayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        notifyChildrenChanged();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        notifyChildrenChanged();
    }

    private void notifyChildrenChanged() {
        if (listener != null) {
            // A new list on every call, so the listener may keep it without it changing under
            // later edits.
            List<View> children = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                children.add(getChildAt(i));
            }
            listener.onChildrenChanged(children);
        }
    }
}
