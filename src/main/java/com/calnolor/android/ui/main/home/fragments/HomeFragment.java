/*
 * Top-level home tab that hosts one HomeDetailFragment in fl_content through a FragmentSwitcher,
 * and offers a commit button. The button shows a two-choice popup, and each choice opens
 * PickerActivity for CommitPostActivity with flags for the kind of post. Visibility changes are
 * forwarded to the child page and counted as a page-view event.
 */
package com.calnolor.android.ui.main.home.fragments;

import retrofit2.Retrofit;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.helper.FragmentSwitcher;
import com.calnolor.android.ui.main.home.CommitPostActivity;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.view.TwoItemFilterPop;
import com.mivolia.media.PickerActivity;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class HomeFragment extends Fragment {

    public static final int TYPE_RECOMMEND = 0;
    public static final int TYPE_QUESTION = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TAB_DEFAULT = TYPE_RECOMMEND;
    public static final int TAB_COUNT = 2;
    public static final String HOME_TYPE_KEY = "home_type";

    private static final String TAG = "HomeFragment";

    /**
     * Filled by AppComponentProvider's component in onCreateView, after the views are bound.
     */
    @Inject protected Retrofit dataManager;
    @Inject protected UserManager userSession;

    private FragmentSwitcher pageSwitcher;

    @BindView(R.id.rl_title)RelativeLayout rlTitle;
    @BindView(R.id.iv_commit)ImageView ivCommit;

    private TwoItemFilterPop filterPop;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, root);
        // Dropped with each new view, because the popup is anchored to the old commit icon.
        filterPop = null;

        AppComponentProvider.getComponent(getActivity()).inject(this);

        // Provides a single page, a new HomeDetailFragment, shown at index 0.
        pageSwitcher = new FragmentSwitcher(getChildFragmentManager(), new FragmentSwitcher.FragmentProvider() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public int getContainerId() {
                return R.id.fl_content;
            }

            @Override
            public Fragment createFragment(int position) {
                return new HomeDetailFragment();
            }
        });

        pageSwitcher.showFragment(0);
        return root;
    }


    /**
     * This can run before onCreateView, when pageSwitcher is still null. The child only hears
     * about visibility once it exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) MobclickAgent.onEvent(getActivity(), "ryb_fx_pv");
        if (pageSwitcher != null) {
            Fragment frag = pageSwitcher.getCurrentFragment();
            if (frag != null) {
                frag.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @OnClick(R.id.iv_commit)
    protected void onClickCommit(View view) {
        if (!DialogUtils.checkUserStatus(getActivity())) return;
        MobclickAgent.onEvent(getActivity(), "ryb_fx_fasong");

        if (!DialogUtils.checkUserStatus(getActivity())) return;

        // The popup is built once per view and reused; it sits 95dp and 5dp back from the commit icon,
        // through negative x and y offsets.
        if (filterPop == null)
            filterPop = new TwoItemFilterPop(view, -DensityUtils.dp2px(getActivity(), 95), -DensityUtils.dp2px(getActivity(), 5));
        filterPop.showTwoItems("诊断分享", "技术分享", HomeFragmentClickListener.create(this), HomeDialogCallback.create(this));

    }

    void onDiagnoseClick(View v) {
        openCommitPost(false);
    }

    void onShareClick(View v) {
        openCommitPost(true);
    }

    /**
     * asQuestion is inverted into is_consult: onDiagnoseClick passes false, giving is_consult
     * true, and onShareClick gives false. is_question is always false here. The request code 0x06
     * and the activity class name are passed through to PickerActivity.
     */
    private void openCommitPost(boolean asQuestion) {
        Bundle argument = new Bundle();
        argument.putBoolean("is_consult", !asQuestion);
        argument.putBoolean("is_question", false);
        PickerActivity.Companion.start(getActivity(), 0x06, argument, CommitPostActivity.class.getName());
    }
}
