/*
 * Question tab that hosts one QuestionHomeFragment2 in fl_content and adds subscribe and commit
 * buttons. The subscribe icon shows only for logged-in users, is rechecked on resume and whenever
 * the tab becomes visible, and opens SubscribeActivity. The commit icon shows a two-choice popup
 * whose choices open PickerActivity for CommitPostActivity as a question, either consult or share.
 * Visibility changes are forwarded to the child page.
 */
package com.calnolor.android.ui.main.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.helper.FragmentSwitcher;
import com.calnolor.android.ui.main.home.CommitPostActivity;
import com.calnolor.android.ui.main.me.SubscribeActivity;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.view.TwoItemFilterPop;
import com.mivolia.media.PickerActivity;
import com.umeng.analytics.MobclickAgent;

public class QuestionHomeFragment extends Fragment {

    private static final String TAG = "QuestionHomeFragment";

    @BindView(R.id.fl_content) FrameLayout flContent;
    @BindView(R.id.iv_subscribe) ImageView ivSubscribe;

    private TwoItemFilterPop filterPop;

    private FragmentSwitcher pageSwitcher;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_question, container, false);
        ButterKnife.bind(this, root);
        // Reset with each view, because the popup is anchored to the previous commit icon.
        filterPop = null;

        // The switcher is built once per fragment instance and kept across view recreation. Its
        // container id is read from flContent each time the switcher asks for it, so it follows
        // the current view.
        if(pageSwitcher == null){
            pageSwitcher = new FragmentSwitcher(getChildFragmentManager(), new FragmentSwitcher.FragmentProvider() {
                @Override
                public int getCount() {
                    return 1;
                }

                @Override
                public int getContainerId() {
                    return flContent.getId();
                }

                @Override
                public Fragment createFragment(int position) {
                    return new QuestionHomeFragment2();
                }
            });
            pageSwitcher.showFragment(0);
        }

        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // ivSubscribe is null until the view is bound, and setUserVisibleHint can arrive first.
        // The page-view event is skipped in that case too.
        if(isVisibleToUser && ivSubscribe != null) {
            MobclickAgent.onEvent(getActivity(), "ryb_sy_pv");
            updateSubscribeVisibility();
        }
        if (pageSwitcher != null) {
            Fragment frag = pageSwitcher.getCurrentFragment();
            if (frag != null) {
                frag.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    private void updateSubscribeVisibility(){
        // INVISIBLE keeps the icon's space in the layout when logged out.
        ivSubscribe.setVisibility(ServiceProvider.getUserManager(getActivity()).isLoggedIn() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSubscribeVisibility();
    }

    @OnClick(R.id.iv_commit) protected void onClickCommit(View view){
        if (!DialogUtils.checkUserStatus(getActivity())) return;
        MobclickAgent.onEvent(getActivity(), "ryb_sy_wentifabu");

        if (!DialogUtils.checkUserStatus(getActivity())) return;

        // Reused once built. The popup sits 90dp and 10dp back from the icon, through negative x
        // and y offsets.
        if (filterPop == null)
            filterPop = new TwoItemFilterPop(view, -DensityUtils.dp2px(getActivity(), 90), -DensityUtils.dp2px(getActivity(), 10));

        // The second choice goes through ShareClickListener to onShareClick.
        filterPop.showTwoItems("诊断问题", "技术问题", TodayQuestionClickListener.create(this), ShareClickListener.create(this));
    }

    void onDiagnoseClick(View v) {
        openCommitPost(false);
    }

    void onShareClick(View v) {
        openCommitPost(true);
    }

    /**
     * Opens SubscribeActivity only when DialogUtils.checkUserStatus passes.
     */
    @OnClick(R.id.iv_subscribe) protected void onClickSubscribe(View view){
        if (!DialogUtils.checkUserStatus(getActivity())) return;
        startActivity(new Intent(getActivity(), SubscribeActivity.class));
    }

    /**
     * asShare is inverted into is_consult: onDiagnoseClick gives is_consult true, and onShareClick
     * gives false. is_question is always true here, unlike in HomeFragment.
     */
    private void openCommitPost(boolean asShare) {
        Bundle argument = new Bundle();
        argument.putBoolean("is_consult", !asShare);
        argument.putBoolean("is_question", true);
        PickerActivity.Companion.start(getActivity(), 0x06, argument, CommitPostActivity.class.getName());
    }
}
