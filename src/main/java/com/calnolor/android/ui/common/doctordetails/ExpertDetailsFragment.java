/*
 * Shows an expert's profile as four swipeable pages under a sliding tab strip. onCreateView
 * inflates and binds the expert layout, sizes the tabs and stores the "introduction" and "id"
 * arguments. onActivityCreated, called later, sets the inner pager adapter, ties the strip to the
 * pager and logs a Umeng event on each page change. The adapter reads the stored fields while
 * building pages, so the pages depend on onCreateView having run. Compared with
 * DoctorDetailsFragment, it adds a video page, uses DoctorAnswerFragment where that screen has its
 * question page, and tags the post page with role "expert".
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
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorAnswerFragment;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorPostFragment;
import com.calnolor.android.ui.common.doctordetails.fragment.DoctorVideoFragment;
import com.calnolor.android.ui.common.doctordetails.fragment.IntroductFragment;
import com.calnolor.android.view.flyco.SlidingTabLayout;

public class ExpertDetailsFragment extends Fragment {
    /**
     * The position order here must line up with the cases in getItem and onPageSelected; its
     * length of four is the page count.
     */
    private final String[] tabTitles = {"简介", "回答", "视频", "分享"};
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
        // Four equal tabs by integer division: a width of 1080 gives 270 each, and 1082 still
        // gives 270.
        slidingExpertDetails.setTabWidth(DensityUtils.getScreenWidth(getContext()) / 4);
        // A missing key yields null, which the adapter then forwards to the pages unchanged.
        introduction = getArguments().getString("introduction");
        doctorId = getArguments().getString("id");
        MobclickAgent.onEvent(getContext(), "ryb_mypage_expert_pv");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child fragment manager keeps the pages tied to this fragment's lifecycle rather than
        // the activity's.
        pagerExpertDetails.setAdapter(new ExpertDetailsPagerAdapter(getChildFragmentManager()));
        slidingExpertDetails.setViewPager(pagerExpertDetails, tabTitles);
        // Registered after the adapter, so it hears only later selections; each of positions 0 to
        // 3 sends one event.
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
                        MobclickAgent.onEvent(getContext(), "ryb_mypage_expert_answer");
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


    class ExpertDetailsPagerAdapter extends FragmentPagerAdapter {
        public ExpertDetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // This shared bundle carries the id for positions 1 to 3; position 0 builds a separate
            // bundle with only the introduction.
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
                    fragment = new DoctorAnswerFragment();
                    fragment.setArguments(bundle);
                    break;
                case 2:
                    fragment = new DoctorVideoFragment();
                    fragment.setArguments(bundle);
                    break;
                // Only the last page gets a role, here "expert".
                case 3:
                    bundle.putString("role", "expert");
                    fragment = new DoctorPostFragment();
                    fragment.setArguments(bundle);
                    break;
            }
            // Positions outside 0 to 3 would return null, but the pager asks only for positions
            // below getCount.
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
