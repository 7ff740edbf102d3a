/*
 * Gates both touch entry points on isEnabled(), so a disabled pager never starts or continues a
 * drag, while setCurrentItem still moves pages.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose pages can't be swiped while it is disabled (setEnabled(false)); tabs still
 * switch pages.
 */
public class ViewPagerEnable extends ViewPager {

    public ViewPagerEnable(Context context) {
        super(context);
    }

    public ViewPagerEnable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the touches with the child views instead of the pager taking
        // them for a drag.
        return isEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isEnabled() && super.onTouchEvent(ev);
    }
}
