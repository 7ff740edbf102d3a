/*
 * Hosts three tabs over a ViewPager, each showing a MyQuestionFragment restricted to one question
 * status. tabTitles and statusFilters are parallel arrays: position i gets title i and the
 * statuses in row i, and getCount takes its size from tabTitles. Selecting a page records an
 * analytics event through MobclickAgent, and the page shown first comes from the "current_item"
 * argument.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.view.flyco.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题 / 回答
 */
public class QuestionExpertFragment extends Fragment {

    @BindView(R.id.sliding_my_question)
    SlidingTabLayout slidingMyQuestion;
    @BindView(R.id.pager_my_question)
    ViewPager pagerMyQuestion;

    /**
     * Must stay the same length and order as statusFilters, since getItem indexes that array with
     * positions counted from this one.
     */
    private final String[] tabTitles = {"待回答", "回答中", "已完成"};
    private final String[][] statusFilters = {
            {"assigning"},
            {"answering"},
            {"system_close"}
    };

    /**
     * Kept from onAttach for the screen-width lookup and the analytics calls.
     */
    private Context context;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_question_expert, null);
        ButterKnife.bind(this, view);

        // Each tab gets an equal share of the screen width: 1080 px over 3 titles gives 360 px per
        // tab.
        slidingMyQuestion.setTabWidth(DensityUtils.getScreenWidth(context) / tabTitles.length);
        pagerMyQuestion.setAdapter(new StatusPagerAdapter(getChildFragmentManager()));
        slidingMyQuestion.setViewPager(pagerMyQuestion, tabTitles);
        pagerMyQuestion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int
                    positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Positions 0 and 1 map to their own keys; every other position, here only 2,
                // falls to the last key.
                final String key = position == 0 ? "ryb_my_ask_daihd"
                        : position == 1 ? "ryb_my_ask_hdzhong" : "ryb_my_ask_wancheng";
                com.umeng.analytics.MobclickAgent.onEvent(context, key);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });

        // Requires an arguments bundle; a missing "current_item" entry opens the first tab.
        int currentItem = getArguments().getInt("current_item", 0);
        pagerMyQuestion.setCurrentItem(currentItem);
        return view;
    }

    class StatusPagerAdapter extends FragmentPagerAdapter {

        public StatusPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            // Called by FragmentPagerAdapter when it has no fragment for this position yet; the
            // filter row is copied into a fresh list each time.
            MyQuestionFragment fragment = new MyQuestionFragment();
            Bundle bundle = new Bundle();
            List<String> status = new ArrayList<>();
            for (int i = 0; i < statusFilters[position].length; ++i) {
                status.add(statusFilters[position][i]);
            }
            // The cast holds because status was created as an ArrayList.
            bundle.putStringArrayList("status", (ArrayList<String>) status);
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

}
