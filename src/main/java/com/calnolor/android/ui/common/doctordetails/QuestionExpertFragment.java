/*
 * Shows an expert's profile as three swipeable pages: an introduction page, a DoctorAnswerFragment
 * page, and a DoctorPostFragment page with role "expert". It reuses the doctor layout and its view
 * ids, so its binding matches DoctorDetailsFragment's, yet it logs the expert page-view and tab
 * events. onCreateView inflates, binds, sizes the tabs and stores the "introduction" and "id"
 * arguments. onActivityCreated, which follows, sets the adapter, links the strip and pager, and
 * adds the selection logger.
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
import com.calnolor.android.ui.common.doctordetails.fragment.IntroductFragment;
import com.calnolor.android.view.flyco.SlidingTabLayout;

/**
 * Description: 专家个人页（不含"视频"标签）
 */

public class QuestionExpertFragment extends Fragment {
    /**
     * The order must match the cases in getItem and onPageSelected; three entries give three
     * pages.
     */
    private final String[] tabTitles = {"简介", "回答", "分享"};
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
        // Thirds by integer division: for example, 1080 gives 360 per tab.
        slidingDoctorDetails.setTabWidth(DensityUtils.getScreenWidth(getContext()) / 3);
        // Read before onActivityCreated creates the adapter, which forwards these values to the
        // pages; a missing key gives null.
        introduction = getArguments().getString("introduction");
        doctorId = getArguments().getString("id");
        MobclickAgent.onEvent(getContext(), "ryb_mypage_expert_pv");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pages are added to the child fragment manager, which ties their lifetime to this
        // fragment.
        pagerDoctorDetails.setAdapter(new QuestionExpertPagerAdapter(getChildFragmentManager()));
        slidingDoctorDetails.setViewPager(pagerDoctorDetails, tabTitles);
        // Only selections made after this point are heard; positions 0 to 2 each map to one expert
        // event id.
        pagerDoctorDetails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
                        MobclickAgent.onEvent(getContext(), "ryb_mypage_expert_post");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    class QuestionExpertPagerAdapter extends FragmentPagerAdapter {
        public QuestionExpertPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Positions 1 and 2 share this id bundle; position 0 gets a separate one with only the
            // introduction.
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
                    // The same role value as ExpertDetailsFragment's post page.
                    bundle.putString("role", "expert");
                    fragment = new DoctorPostFragment();
                    fragment.setArguments(bundle);
                    break;
            }
            // Null only for positions past 2, which a getCount of 3 keeps the pager from
            // requesting.
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
