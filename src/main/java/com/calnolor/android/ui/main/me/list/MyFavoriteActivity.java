/*
 * A three-tab favourites screen built on BaseTitleAndTabActivity, with one FavoriteFragment per
 * tab chosen by its page index.
 */
package com.calnolor.android.ui.main.me.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.calnolor.android.ui.common.adapter.PagerFragmentAdapter;
import com.calnolor.android.ui.main.me.list.fragment.FavoriteFragment;

public class MyFavoriteActivity extends BaseTitleAndTabActivity {

    private static final String TAG = "MyFavoriteActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These calls come after super.onCreate, which is where the pager field gets bound.
        mViewPagerEnable.setEnabled(false);
        // With three pages, a limit of 3 keeps all of them created at once.
        mViewPagerEnable.setOffscreenPageLimit(3);
    }

    @NonNull
    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    @NonNull
    @Override
    protected PagerAdapter createPagerAdapter() {
        return new FavoritePagerAdapter(getSupportFragmentManager());
    }

    @NonNull
    @Override
    protected String[] getTabTitles() {
        return new String[]{"问答", "分享", "讲堂"};
    }


    private class FavoritePagerAdapter extends PagerFragmentAdapter {

        public FavoritePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position, 0 to 2, is the only input; e.g. the third tab gets
            // FavoriteFragment.newInstance(2).
            return FavoriteFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of titles in getTabTitles.
            return 3;
        }
    }
}
