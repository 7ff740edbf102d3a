/*
 * Opens a user's audio lists, but only for a logged-in user. A full-page request opens this
 * two-tab screen; any other request opens a single MyAudioFragment inside RefreshActivity.
 * isFromDoctor switches the title and tab labels between two wordings, and userId travels through
 * the intent to every page fragment.
 */
package com.calnolor.android.ui.main.me.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ui.common.activity.RefreshActivity;
import com.calnolor.android.ui.common.adapter.PagerFragmentAdapter;
import com.calnolor.android.ui.main.me.list.fragment.MyAudioFragment;
import com.calnolor.android.utils.DialogUtils;

import ldk.util.logger.Logger;

public class MyAudioActivity extends BaseTitleAndTabActivity {

    private String userId = null;
    private boolean isFromDoctor = false;

    public static void start(Context context, String userId, boolean isFullPage) {
        startWithOptions(context, userId, isFullPage, false);
    }

    public static void startWithOptions(Context context, String userId, boolean isFullPage, boolean isFromDoctor) {
        // Logged-out callers get the register dialog instead, which needs an Activity; any other
        // Context only logs an error, and nothing opens.
        if (ServiceProvider.getUserManager(context).isLoggedIn()) {
            if (isFullPage) {
                Intent intent = new Intent(context, MyAudioActivity.class);
                intent.putExtra("user_id", userId);
                intent.putExtra("isFromDoctor", isFromDoctor);
                context.startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", userId);
                // In this path the fragment receives the user id and type 1 through its arguments
                // instead of a page position.
                bundle.putInt("type", 1);
                RefreshActivity.start(context, isFromDoctor ? "TA的音频" : "我的音频", MyAudioFragment.class, bundle);
            }
        } else {
            if (context instanceof Activity) {
                DialogUtils.showRegisterDialog((Activity) context);
            } else {
                Logger.error("MyAudioActivity startActivity", "Context is not an activity!");
            }

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate because the base onCreate calls getTitleText and
        // getTabTitles, which depend on this flag; read afterwards, they would always see false.
        isFromDoctor = getIntent().getBooleanExtra("isFromDoctor", false);
        super.onCreate(savedInstanceState);
        // userId can be read after super.onCreate because AudioPagerAdapter uses it only when
        // getItem runs, not when the adapter is built.
        userId = getIntent().getStringExtra("user_id");
    }

    @NonNull
    @Override
    protected String getTitleText() {
        return isFromDoctor ? "TA的音频" : "我的音频";
    }

    @NonNull
    @Override
    protected PagerAdapter createPagerAdapter() {
        return new AudioPagerAdapter(getSupportFragmentManager());
    }

    @NonNull
    @Override
    protected String[] getTabTitles() {
        return isFromDoctor ? new String[]{"TA发布的", "TA收听的"} : new String[]{"我发布的", "我收听的"};
    }

    private class AudioPagerAdapter extends PagerFragmentAdapter {

        AudioPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The page position is passed straight to newInstance together with the shared userId.
            return MyAudioFragment.newInstance(position, userId);
        }

        @Override
        public int getCount() {
            // Fixed at 2 to match the two labels from getTabTitles.
            return 2;
        }
    }
}
