/*
 * Moves an indicator view under a row of tab views as a horizontal ViewPager scrolls, with one tab
 * per page. The constructor checks the page and tab counts, registers itself as the page-change
 * listener, makes the tabs clickable and centres the indicator under the first tab. onPageScrolled
 * slides the indicator between tab centres, and onPageSelected moves the selected state to the
 * current page's tab.
 */
package com.calnolor.android.helper;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 这个类实现 ViewPager 的滚动指示器功能, 只支持水平滚动的 ViewPager,
 *
 */
public class ViewPagerIndicator2 implements ViewPager.OnPageChangeListener {

    private static final String TAG = "ViewPagerIndicator";

    private final ViewPager viewPager;
    private final View indicator;
    private final List<View> indicatorViews;
    private View selectedView;

    public ViewPagerIndicator2(ViewPager pager, View indicator, View... indicatorViews) {
        this.viewPager = pager;
        this.indicator = indicator;

        this.indicatorViews = new ArrayList<>();
        this.indicatorViews.addAll(Arrays.asList(indicatorViews));

        // The adapter must already be set, and its page count must equal the number of tabs;
        // otherwise IllegalArgumentException is thrown.
        PagerAdapter pagerAdapter = pager.getAdapter();
        if (pagerAdapter.getCount() == 0) {
            throw new IllegalArgumentException("ViewPager 的页面数量不能小于1");
        }
        if (pagerAdapter.getCount() != indicatorViews.length) {
            throw new IllegalArgumentException("ViewPager的页面数量与指示器数量不符");
        }

        // Removing first keeps this listener from being registered twice on the pager.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);

        this.bindClickListeners();
        this.initIndicator();
    }

    private void initIndicator() {
        View first = indicatorViews.get(0);
        // Uses the views' current positions and sizes, so the result is meaningful only once they
        // are laid out. width / 2 is integer division, so a width of 101 gives 50.
        float x = first.getX() + first.getWidth() / 2 - indicator.getWidth() / 2;
        indicator.setX(x);
        selectedView = first;
        selectedView.setSelected(true);
    }

    private void bindClickListeners() {
        for (View v : indicatorViews) {
            v.setOnClickListener(clickListener);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (selectedView != view) {
                // Tapping a tab other than the selected one scrolls smoothly to its page; the
                // selected state changes later, in onPageSelected.
                viewPager.setCurrentItem(indicatorViews.indexOf(view), true);
            }
        }
    };

    public void selectPosition(int position) {
        Log.d(TAG, "selectPosition: " + position);
        viewPager.setCurrentItem(position, true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The last page has no next tab to move toward, so it is skipped. Example: tab at x 0 with
        // width 100, next tab at x 100 with width 100, indicator width 20. Then x1=50, x0=40 and
        // x3=150, and offset 0.5 gives 40+50=90, centring the indicator at 100.
        if (position != indicatorViews.size() - 1) {
            View view = indicatorViews.get(position);
            float x1 = view.getX() + view.getWidth() / 2; // 左边的x坐标
            float x0 = x1 - indicator.getWidth() / 2;

            View nextView = indicatorViews.get(position + 1);
            float x2 = nextView.getX();
            float x3 = x2 + nextView.getWidth() / 2; // 右边的x坐标

            float tx = (x3 - x1) * positionOffset + x0;
            indicator.setX(tx);
        }
    }

    @Override
    public void onPageSelected(int position) {
        Log.d(TAG, "onPageSelected and position is " + position);
        View view = indicatorViews.get(position);
        if (selectedView != view) {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            view.setSelected(true);
            selectedView = view;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d(TAG, "onPageScrollStateChanged");
    }
}
