/*
 * A click on a new tab calls onTabSelect; a click on the current tab calls onTabReselect.
 */
package com.calnolor.android.view.flyco;

/**
 * Tab clicks of a SlidingTabLayout.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
