/*
 * Lets callers reach the fragments that FragmentPagerAdapter has already added for a ViewPager.
 * getFragment rebuilds the tag FragmentPagerAdapter gives each page it adds and looks it up in the
 * same FragmentManager. getCurrentFragment applies this to the pager's current item.
 */
package com.calnolor.android.ui.common.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

public abstract class PagerFragmentAdapter extends FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public PagerFragmentAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }


    @Nullable
    public Fragment getFragment(ViewPager container, int position) {
        if (position < 0 || position >= getCount()) {
            throw new ArrayIndexOutOfBoundsException("position must be zero to " + (getCount()));
        }
        // For a pager with id 42 and getItemId(2) returning 2, the tag is "android:switcher:42:2".
        // A page that has not been created yet gives null.
        String tag = makeFragmentTag(container.getId(), getItemId(position));
        return fragmentManager.findFragmentByTag(tag);
    }

    @Nullable
    public Fragment getCurrentFragment(ViewPager container) {
        return this.getFragment(container, container.getCurrentItem());
    }

    private String makeFragmentTag(int id, long index) {
        return "android:switcher:" + id + ":" + index;
    }

}
