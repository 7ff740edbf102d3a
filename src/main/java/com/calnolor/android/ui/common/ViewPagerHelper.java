/*
 * Static helper that adapts ViewPager page changes to a one-method listener.
 */
package com.calnolor.android.ui.common;

import android.support.v4.view.ViewPager;

/**
 * 只关心页面选中事件时, 用它代替完整的 {@link ViewPager.OnPageChangeListener}
 */
public class ViewPagerHelper {

    public static void addPageSelectListener(ViewPager viewPager, PageSelectListener listener) {
        // Every call adds another listener that is never removed; scroll and state callbacks fall
        // back to SimpleOnPageChangeListener's empty defaults.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }

    public interface PageSelectListener {
        void onPageSelected(int position);
    }
}
