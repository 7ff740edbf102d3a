/*
 * A two-tab course screen built on BaseTitleAndTabActivity, where each tab is a MyVideoFragment
 * that differs only in its type argument.
 */
package com.calnolor.android.ui.main.me.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.calnolor.android.ui.common.adapter.PagerFragmentAdapter;
import com.calnolor.android.ui.main.video.fragment.MyVideoFragment;

public class MyVideoActivity extends BaseTitleAndTabActivity {

    private static final String TAG = "MyVideoActivity";
    /**
     * Holds the adapter so that repeated createPagerAdapter calls return the same instance.
     */
    private VideoPagerAdapter pagerAdapter;

    @NonNull
    @Override
    protected String getTitleText() {
        return "我的讲堂";
    }

    @NonNull
    @Override
    protected PagerAdapter createPagerAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        }
        return pagerAdapter;
    }

    @NonNull
    @Override
    protected String[] getTabTitles() {
        return new String[]{"系列课程", "精品课程"};
    }


    private class VideoPagerAdapter extends PagerFragmentAdapter {

        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            MyVideoFragment fragment = new MyVideoFragment();
            Bundle bundle = new Bundle();
            // Position 0 maps to "series" and every other position to "video"; a new fragment and
            // Bundle are built on each call.
            bundle.putString("type",  position == 0 ? "series" : "video");
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Matches the two titles from getTabTitles.
            return 2;
        }
    }
}
