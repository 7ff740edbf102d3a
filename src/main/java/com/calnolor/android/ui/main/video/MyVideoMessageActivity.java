/*
 * Hosts a two-page pager of video message lists. onCreate binds the layout and attaches an adapter
 * that builds a speaker-list fragment at position 0 and a sign-up-list fragment at position 1. It
 * then links the pager to the indicator view and the two tab labels through ViewPagerIndicator2.
 */
package com.calnolor.android.ui.main.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.helper.ViewPagerIndicator2;
import com.calnolor.android.ui.common.adapter.PagerFragmentAdapter;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.main.video.fragment.SignUpVideoMessageFragment;
import com.calnolor.android.ui.main.video.fragment.SpeakerVideoMessageFragment;
import com.calnolor.android.utils.StatusBarUtils;

public class MyVideoMessageActivity extends FragmentActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.center)
    View center;
    @BindView(R.id.tv_as_speaker)
    TextView tvAsSpeaker;
    @BindView(R.id.tv_joined)
    TextView tvJoined;
    @BindView(R.id.indicator)
    View indicator;

    private static final String TAG = "MyVideoMessageActivity";

    /**
     * The adapter takes the activity's fragment manager when the field is initialized, but it is
     * attached to the pager only in onCreate, after the views are bound.
     */
    private PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 leave the fragment null; getCount returning 2 keeps the
            // pager within the two handled cases.
            RefreshFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new SpeakerVideoMessageFragment();
                    break;
                case 1:
                    fragment = new SignUpVideoMessageFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Status bar setup runs before super.onCreate and before the content view is set.
        StatusBarUtils.setup(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video_message);
        // Binding has to follow setContentView, because the fields are looked up in the inflated
        // layout; without it, setAdapter below would be called on a null viewPager.
        ButterKnife.bind(this);
        viewPager.setAdapter(pagerAdapter);
        new ViewPagerIndicator2(viewPager, indicator, tvAsSpeaker, tvJoined);
    }
}
