/*
 * Shows the user's answers as three swipeable tabs, each backed by its own fragment, and can open
 * on a chosen tab through the current_item extra. It registers with the default EventBus in
 * onCreate and unregisters in onDestroy. While it is registered, a NewQuestionEvent switches the
 * pager back to the first tab.
 */
package com.calnolor.android.ui.main.me.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.event.NewQuestionEvent;
import com.calnolor.android.ui.main.me.list.fragment.AcceptedAnswerFragment;
import com.calnolor.android.ui.main.me.list.fragment.MyAnswerFragment;
import com.calnolor.android.ui.main.me.list.fragment.QuizAnswerFragment;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.flyco.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAnswerActivity extends FragmentActivity {

    /**
     * Its length sets both the tab width and the adapter's page count, so adding a title needs a
     * matching case in getItem.
     */
    private final String[] tabTitles = new String[]{"待回答", "回答中", "已完成"};
    @BindView(R.id.sliding_my_answer)
    SlidingTabLayout slidingMyAnswer;
    @BindView(R.id.pager_my_answer)
    ViewPager pagerMyAnswer;

    /**
     * item is the zero-based tab index; onCreate reads it back with a default of 0.
     */
    public static void startWithItem(Context context, int item) {
        Intent intent = new Intent(context, MyAnswerActivity.class);
        intent.putExtra("current_item", item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_answer);
        ButterKnife.bind(this);
        StatusBarUtils.setup(this);
        // Paired with unregister in onDestroy; without that call the bus would keep a reference to
        // this activity after it is destroyed.
        EventBus.getDefault().register(this);
        slidingMyAnswer.setTabWidth(DensityUtils.getScreenWidth(this) / tabTitles.length);
        pagerMyAnswer.setAdapter(new MyAnswerPagerAdapter(getSupportFragmentManager()));
        slidingMyAnswer.setViewPager(pagerMyAnswer, tabTitles);
        // A limit of 3 exceeds the two neighbours any of the three pages can have, so every page
        // stays created while swiping.
        pagerMyAnswer.setOffscreenPageLimit(3);
        // Set after the adapter is attached so the index refers to an existing page; e.g.
        // startWithItem(ctx, 2) opens the third tab.
        pagerMyAnswer.setCurrentItem(getIntent().getIntExtra("current_item", 0));
    }

    class MyAnswerPagerAdapter extends FragmentPagerAdapter {

        public MyAnswerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // FragmentPagerAdapter calls this only for a position whose fragment is not already in
            // the FragmentManager; a position outside 0 to 2 returns null.
            switch (position) {

                case 0:
                    fragment = new MyAnswerFragment();
                    break;
                case 1:
                    fragment = new AcceptedAnswerFragment();
                    break;

                case 2:
                    fragment = new QuizAnswerFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    public static void start(Activity activity) {
        // Opens on the first tab, because no current_item extra is added.
        activity.startActivity(new Intent(activity, MyAnswerActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewQuestionEvent(NewQuestionEvent event) {
        if (pagerMyAnswer.getCurrentItem() != 0) {
            pagerMyAnswer.setCurrentItem(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
