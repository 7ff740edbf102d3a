/*
 * Presents a doctor's profile as three swipeable pages under a sliding tab strip. onCreateView
 * inflates and binds the layout, sizes the tabs and copies the "introduction" and "id" arguments
 * into fields. onActivityCreated, which the framework calls after that, attaches the inner pager
 * adapter, links the strip to the pager and logs a Umeng event on each page change. The adapter
 * reads the two stored fields when it builds a page, so the pages rely on onCreateView having run
 * first.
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
import com.calnolor.android.ui.common.doctordetails.fragment.IntroductFragment;
import com.calnolor.android.view.flyco.SlidingTabLayout;

public class DoctorDetailsFragment extends Fragment {
    /**
     * The order here must match the branches in getItem and the cases in onPageSelected, and the
     * array's length sets the page count.
     */
    private final String[] tabTitles = {"简介", "提问", "分享"};
    private String introduction;
    private String doctorId;
    @BindView(R.id.sliding_doctor_details)
    SlidingTabLayout slidingDoctorDetails;
    @BindView(R.id.pager_doctor_details)
    ViewPager pagerDoctorDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_details, null);
        ButterKnife.bind(this, view);
        // Integer division splits the width evenly over three tabs: 1080 gives 360 per tab, and
        // 1081 also gives 360.
        slidingDoctorDetails.setTabWidth(DensityUtils.getScreenWidth(getContext()) / 3);
        // Needs arguments set before the fragment is shown; a missing key only leaves the field
        // null, and that null is then passed on to the pages.
        introduction = getArguments().getString("introduction");
        doctorId = getArguments().getString("id");
        MobclickAgent.onEvent(getContext(), "ryb_mypage_pv");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child fragment manager makes the pages children of this fragment, so they follow its
        // lifecycle rather than the activity's.
        pagerDoctorDetails.setAdapter(new DoctorDetailsPagerAdapter(getChildFragmentManager()));
        slidingDoctorDetails.setViewPager(pagerDoctorDetails, tabTitles);
        // Added after the adapter, so it only hears later selections; positions 0 to 2 each map to
        // one event id.
        pagerDoctorDetails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(getContext(), "ryb_mypage_introduction");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getContext(), "ryb_mypage_ask");
                        break;
                    case 2:
                        MobclickAgent.onEvent(getContext(), "ryb_mypage_post");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    class DoctorDetailsPagerAdapter extends FragmentPagerAdapter {
        public DoctorDetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            bundle.putString("id", doctorId);
            // Position 0 gets its own bundle holding only the introduction, not the id. Position 1
            // gets the id. Every other position, which is only 2 while getCount is 3, gets the id
            // plus role "doctor".
            if (position == 0) {
                fragment = new IntroductFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("introduction", introduction);
                fragment.setArguments(bundle1);
            } else if (position == 1) {
                fragment = new DoctorQuestionFragment();
                fragment.setArguments(bundle);
            } else {
                bundle.putString("role", "doctor");
                fragment = new DoctorPostFragment();
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
