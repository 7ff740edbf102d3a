/*
 * Shows the user's comments in two swipeable tabs, one fragment per tab, and sends an analytics
 * event each time the selected page changes.
 */
package com.calnolor.android.ui.main.me.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ui.main.me.list.fragment.FromMeRemarkFragment;
import com.calnolor.android.ui.main.me.list.fragment.ToMeRemarkFragment;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.flyco.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的评论
 */
public class MyRemarkActivity extends FragmentActivity {

    /**
     * Two titles, matching the fixed width divisor and the page count below.
     */
    private final String[] tabTitles = new String[]{"回复我的", "我发布的"};
    @BindView(R.id.sliding_my_remark)
    SlidingTabLayout slidingMyRemark;
    @BindView(R.id.pager_my_remark)
    ViewPager pagerMyRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_remark);
        StatusBarUtils.setup(this);
        ButterKnife.bind(this);
        // Hard-coded to half the screen, e.g. 1080 px gives 540 px per tab, so it must change
        // together with tabTitles.
        slidingMyRemark.setTabWidth(DensityUtils.getScreenWidth(this) / 2);
        pagerMyRemark.setAdapter(new RemarkPagerAdapter(getSupportFragmentManager()));
        slidingMyRemark.setViewPager(pagerMyRemark, tabTitles);
        // Added after the adapter is attached; only onPageSelected acts, and the other two
        // callbacks are empty.
        pagerMyRemark.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 reports ryb_my_comment_mycomment, and any other page reports
                // ryb_my_comment_commentmy.
                MobclickAgent.onEvent(MyRemarkActivity.this, position == 0 ?
                        "ryb_my_comment_mycomment" : "ryb_my_comment_commentmy");

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    class RemarkPagerAdapter extends FragmentPagerAdapter {

        public RemarkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 gets FromMeRemarkFragment and every other position gets
            // ToMeRemarkFragment.
            return position == 1 ? new FromMeRemarkFragment() : new ToMeRemarkFragment();
        }

        @Override
        public int getCount() {
            // Kept at 2 to match tabTitles.
            return 2;
        }
    }

}
