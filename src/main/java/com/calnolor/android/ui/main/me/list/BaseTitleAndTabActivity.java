/*
 * Base screen with a title bar above a sliding tab strip that is bound to a pager. Subclasses
 * supply the title, the tab labels and the pager adapter, and onCreate wires them together. Those
 * abstract methods are called from inside onCreate, so any subclass field they read must be set
 * before calling super.onCreate.
 */
package com.calnolor.android.ui.main.me.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.ViewPagerEnable;
import com.calnolor.android.view.flyco.SlidingTabLayout;

public abstract class BaseTitleAndTabActivity extends FragmentActivity {

    @BindView(R.id.sliding_tab)
    SlidingTabLayout mSlidingTabLayout;

    @BindView(R.id.view_pager)
    ViewPagerEnable mViewPagerEnable;

    @BindView(R.id.tv_title)
    TextView mTitle;

    private static final String TAG = "BaseTitleAndTabActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setup(this);
        setContentView(R.layout.activity_base_title_and_tab);
        // Binding must follow setContentView so the three annotated views exist in the inflated
        // layout.
        ButterKnife.bind(this);

        String[] tabTitles = getTabTitles();
        // Tabs split the screen width evenly, e.g. 1080 px over 3 titles gives 360 px each; an
        // empty title array makes this integer division throw ArithmeticException.
        mSlidingTabLayout.setTabWidth(DensityUtils.getScreenWidth(this)/tabTitles.length);
        mViewPagerEnable.setAdapter(createPagerAdapter());
        mSlidingTabLayout.setViewPager(mViewPagerEnable, tabTitles);

        mTitle.setText(getTitleText());
    }

    @NonNull
    protected abstract String getTitleText();

    @NonNull
    protected abstract PagerAdapter createPagerAdapter();

    @NonNull
    protected abstract String[] getTabTitles();

}
