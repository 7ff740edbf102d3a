/*
 * Shows an expert's profile as four swipeable pages: an introduction page, a
 * DoctorQuestionFragment page, a video page, and a post page with role "expert". It takes the
 * layout, view ids and quarter-width tabs of ExpertDetailsFragment, but the question page of
 * DoctorDetailsFragment. onCreateView inflates, binds and stores the "introduction" and "id"
 * arguments. onActivityCreated, which runs after, sets the adapter that reads those values, links
 * the strip and adds the selection logger.
 */
package com.calnolor.android.ui.common.doctordetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.calnolor.android.R;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorPostFragment;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorQuestionFragment;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorVideoFragment;
import com.calnolor.android.ui.common.doctordetails.fragment.IntroductFragment;
import com.calnolor.android.view.flyco.SlidingTabLayout;

public class VideoExpertFragment extends Fragment {
    /**
     * The entry order must agree with getItem and onPageSelected; four entries mean four pages.
     */
    private final String[] tabTitles = {"简介", "提问", "视频", "分享"};
    private String introduction;
    private String doctorId;
    @BindView(R.id.sliding_expert_details)
    SlidingTabLayout slidingExpertDetails;
    @BindView(R.id.pager_expert_details)
    ViewPager pagerExpertDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_details, null);
        ButterKnife.bind(this, view);
        // Quarters by integer division: 1080 gives 270 per tab.
        slidingExpertDetails.setTabWidth(DensityUtils.getScreenWidth(getContext()) / 4);
        // Null for a missing key; these values reach the pages only through the adapter created
        // later.
        introduction = getArguments().getString("introduction");
        doctorId = getArguments().getString("id");
        MobclickAgent.onEvent(getContext(), "ryb_mypage_expert_pv");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child fragment manager ties the pages' lifetime to this fragment.
        pagerExpertDetails.setAdapter(new VideoExpertPagerAdapter(getChildFragmentManager()));
        slidingExpertDetails.setViewPager(pagerExpertDetails, tabTitles);
        // Hears only selections made after it is registered.
        pagerExpertDetails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(getContext(), "ryb_mypage_expert_intrduction");
                        break;
                    case 1:
                        // The question tab logs the same event id as DoctorDetailsFragment's
                        // question tab, not an expert-specific one.
                        MobclickAgent.onEvent(getContext(), "ryb_mypage_ask");
                        break;
                    case 2:
                        MobclickAgent.onEvent(getContext(), "ryb_mypage_expert_video");
                        break;
                    case 3:
                        MobclickAgent.onEvent(getContext(), "ryb_mypage_expert_post");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    class VideoExpertPagerAdapter extends FragmentPagerAdapter {
        public VideoExpertPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Positions 1 to 3 receive this id bundle; position 0 gets a fresh bundle with only
            // the introduction.
            Bundle bundle = new Bundle();
            bundle.putString("id", doctorId);
            switch (position) {
                case 0:
                    fragment = new IntroductFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("introduction", introduction);
                    fragment.setArguments(bundle1);
                    break;
                case 1:
                    fragment = new DoctorQuestionFragment();
                    fragment.setArguments(bundle);
                    break;
                case 2:
                    fragment = new DoctorVideoFragment();
                    fragment.setArguments(bundle);
                    break;
                case 3:
                    // The post page alone gets a role, "expert".
                    bundle.putString("role", "expert");
                    fragment = new DoctorPostFragment();
                    fragment.setArguments(bundle);
                    break;
            }
            // Positions beyond 3 would yield null; a getCount of 4 keeps the pager from asking for
            // them.
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
