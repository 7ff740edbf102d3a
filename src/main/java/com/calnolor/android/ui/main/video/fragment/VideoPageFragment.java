/*
 * Hosts a single VideoListFragment in the fl_content container through a FragmentSwitcher built on
 * the child fragment manager, and logs a page-view event when the page becomes visible. The
 * switcher is created in onCreate but only asked to show position 0 in onCreateView, after
 * contentContainer is assigned, because getContainerId reads that view's id.
 */
package com.calnolor.android.ui.main.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calnolor.android.R;
import com.calnolor.android.helper.FragmentSwitcher;
import com.calnolor.android.ui.main.video.VideoListFragment;

public class VideoPageFragment extends Fragment {
    private FrameLayout contentContainer;
    private FragmentSwitcher pagerAdapter;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerAdapter = new FragmentSwitcher(getChildFragmentManager(), new FragmentSwitcher.FragmentProvider() {
            @Override public int getCount() {
                return 1;
            }

            @Override public int getContainerId() {
                // contentContainer stays null until onCreateView assigns it, so the switcher must
                // not ask for the container id before then.
                return contentContainer.getId();
            }

            @Override
            public Fragment createFragment(int position) {
                // 当前只有一个fragment，不再区分类型
                return new VideoListFragment();
            }
        });
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Made statistic
        if (isVisibleToUser) {
            // The event is sent each time the hint turns visible, so repeated switches to this
            // page are each counted.
            com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "ryb_jt_pv");
        }
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video_page, container, false);
        contentContainer = (FrameLayout) root.findViewById(R.id.fl_content);
        pagerAdapter.showFragment(0);
        return root;
    }
}
