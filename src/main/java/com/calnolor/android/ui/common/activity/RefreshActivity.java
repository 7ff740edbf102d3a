/*
 * Generic host screen that shows one fragment chosen at run time, under a given title. start packs
 * the title, an optional argument bundle and the fragment's class name into the intent. onCreate
 * reads them back, sets the title and, through a one-page FragmentSwitcher, creates that fragment
 * by reflection inside fl_content and shows it.
 */
package com.calnolor.android.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.helper.FragmentSwitcher;
import com.calnolor.android.utils.StatusBarUtils;

public class RefreshActivity extends FragmentActivity {

    private static final String TAG = "RefreshActivity";

    @BindView(R.id.tv_title)
    protected TextView mTitle;
    @BindView(R.id.fl_content)
    protected FrameLayout mContent;

    /**
     * 开启当前Activity
     *
     * @param context
     * @param title     当前界面的标题
     * @param cInstance 当前界面框架的Fragment Class类实例
     */
    public static void start(Context context, String title, Class<? extends Fragment> cInstance, @Nullable Bundle bundle) {
        Intent intent = new Intent(context, RefreshActivity.class);
        intent.putExtra("title", title);
        // The bundle may be null, in which case the fragment receives null arguments.
        intent.putExtra("bundle", bundle);
        // Only the class name travels in the intent; onCreate reloads the class by this name and
        // calls newInstance, so the fragment needs an accessible no-argument constructor.
        intent.putExtra("className", cInstance.getName());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setup(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Declared final so the anonymous provider below can capture these values.
        final String className = intent.getStringExtra("className");
        final Bundle fragmentBundle = intent.getBundleExtra("bundle");

        mTitle.setText(intent.getStringExtra("title"));

        new FragmentSwitcher(getSupportFragmentManager(), new FragmentSwitcher.FragmentProvider() {
            @Override
            public int getCount() {
                // There is a single page, so 0 is the only valid index for showFragment.
                return 1;
            }

            @Override
            public int getContainerId() {
                // The container id comes from the bound FrameLayout, so ButterKnife.bind must
                // already have run.
                return mContent.getId();
            }

            @Override
            public Fragment createFragment(int position) {
                try {
                    Class<?> cInstance = Class.forName(className);
                    Fragment fragment = (Fragment) cInstance.newInstance();
                    fragment.setArguments(fragmentBundle);
                    return fragment;
                } catch (Exception e) {
                    throw new RuntimeException("反射错误, ", e);
                }
            }
        }).showFragment(0);

    }
}
