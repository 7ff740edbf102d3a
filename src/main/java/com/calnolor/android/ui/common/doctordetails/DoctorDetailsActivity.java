/*
 * Screen that shows one user's profile and badges and, for experts, their boutique list. start
 * opens it only for a logged-in viewer and passes the id under "user_id"; onCreate binds the
 * views, sizes the title bar for the translucent status bar and calls loadData. loadData fetches
 * the user, lets handleUserInfo fill the header and chain a boutique query for experts, and passes
 * that list to handleBoutiques. Any failure is reported through the no-network view, whose retry
 * runs loadData again. The loaded user is shared state: the scroll listener and the click handler
 * do nothing until it is set.
 */
package com.calnolor.android.ui.common.doctordetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CommonAPI;
import com.calnolor.android.ryapi.UserInfoEditAPI;
import com.calnolor.android.ryapi.bean.Boutique;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.activity.RefreshActivity;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;
import com.calnolor.android.ui.main.me.list.MyAudioActivity;
import com.calnolor.android.ui.main.video.fragment.MyVideoFragment;
import com.calnolor.android.utils.CountFormatter;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.TextViewUtils;
import com.calnolor.android.view.BackButton;
import com.calnolor.android.view.ExpandText;
import com.calnolor.android.view.NoNetworkView;

import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

import ldk.util.logger.Logger;

/**
 * 医生/专家详情界面
 */

public class DoctorDetailsActivity extends Activity implements NoNetworkView.OnRetryListener {
    public static final String EXTRA_IS_EXPERT = "is_expert";
    @BindView(R.id.viewBack)
    View viewBack;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.flTitle)
    View flTitle;
    @BindView(R.id.backButton)
    BackButton backButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_permissions)
    View llPermissions;
    @BindView(R.id.tv_peer_praise)
    TextView tvPeerPraise;
    @BindView(R.id.tv_answers)
    TextView tvAnswers;
    @BindView(R.id.tv_intro)
    ExpandText tvIntro;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.no_network)
    NoNetworkView noNetwork;
    @BindView(R.id.tv_super_expert)
    TextView tvSuperExpert;
    @BindView(R.id.tv_ge_expert)
    TextView tvGeExpert;
    @BindView(R.id.tv_ge_vip)
    TextView tvGeVip;
    @BindView(R.id.tv_talent)
    TextView tvTalent;
    @BindView(R.id.tv_admin)
    TextView tvAdmin;
    @BindView(R.id.tv_audio)
    TextView tvAudio;
    @BindView(R.id.ll_boutiques)
    LinearLayout llBoutiques;
    private BoutiqueAdapter boutiqueAdapter;
    private List<Boutique> boutiques = new ArrayList<>();
    private CommonAPI commonApi;
    private String userId;
    /**
     * Stays null until user info loads successfully; a failed load leaves any earlier value in
     * place.
     */
    private User user;
    /**
     * A single Gson instance shared with the adapter and used by removeEmptyBoutiques to parse
     * each boutique.
     */
    private Gson gson = new Gson();

    public static void start(Context context, String userId) {
        // Logged-out callers never reach the screen: an Activity context gets the register dialog
        // instead, and any other context gets only an error log.
        if (ServiceProvider.getUserManager(context).isLoggedIn()) {
            Intent intent = new Intent(context, DoctorDetailsActivity.class);
            intent.putExtra("user_id", userId);
            context.startActivity(intent);
        } else {
            if (context instanceof Activity) {
                DialogUtils.showRegisterDialog(((Activity) context));
            } else {
                Logger.error("DoctorDetailsActivity startActivity", "Context is not an activity!");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_doctor_details);
        ButterKnife.bind(this);

        commonApi = ServiceProvider.getRetrofit(this).create(CommonAPI.class);
        userId = getIntent().getStringExtra("user_id");
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        boutiqueAdapter = new BoutiqueAdapter(boutiques, userId, gson);
        recyclerview.setAdapter(boutiqueAdapter);
        // The status bar is translucent, so the title bar is pushed down by the status bar height
        // and grown by the same amount, and the scroll view's top margin is set to the title bar's
        // new height.
        int topMargin = DensityUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flTitle.getLayoutParams();
        layoutParams.topMargin = topMargin;
        layoutParams.height = layoutParams.height + topMargin;
        flTitle.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) nestedScrollView.getLayoutParams();
        layoutParams1.topMargin = layoutParams.height;
        nestedScrollView.setLayoutParams(layoutParams1);
        // The listener is registered before loadData and copes with the user still being null.
        setupScrollListener();
        loadData();
    }

    /**
     * 设置上下滑动的监听器
     */
    private void setupScrollListener() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Reads user, so it does nothing until the user info has loaded. Below 12dp the generic title
                // shows at full opacity. Past 12dp the name fades in over 100dp, so a 50dp scroll
                // gives alpha 0.5, capped at 1.
                if (user == null) {
                    return;
                }
                if (scrollY >= DensityUtils.dp2px(DoctorDetailsActivity.this, 12)) {
                    tvTitle.setText(user.name);
                    float progress = scrollY / ((float) DensityUtils.dp2px(DoctorDetailsActivity.this, 100.0F));
                    tvTitle.setAlpha(progress > 1 ? 1 : progress);
                } else {

                    tvTitle.setAlpha(1);
                    tvTitle.setText(user.isExpert() ? "专家详情" : "医生详情");
                }
            }
        });
    }

    @OnClick({R.id.tv_share, R.id.tv_super_expert, R.id.tv_ge_expert, R.id.tv_ge_vip, R.id.tv_talent,
            R.id.tv_admin, R.id.tv_answers, R.id.tv_course, R.id.tv_audio})
    public void onViewClicked(View view) {
        // Clicks before the user has loaded are ignored because several branches read user fields.
        if (user == null) {
            return;
        }
        // Most destinations receive the viewed user's id under "user_id".
        Bundle options = new Bundle();
        options.putString("user_id", userId);
        switch (view.getId()) {
            case R.id.tv_share:
                options.putBoolean("is_expert", user.isExpert());
                options.putBoolean("is_from_doctor_detail", true);
                RefreshActivity.start(this, "TA的分享",
                        com.calnolor.android.ui.common.doctordetails.lists.PostListFragment.class, options);
                break;
            case R.id.tv_super_expert:
                // The role index passed to the dialog follows the badge order, from
                // tv_super_expert as 0 through tv_admin as 4.
                DialogUtils.showRoleDialog(this, 0, true);
                break;
            case R.id.tv_ge_expert:
                DialogUtils.showRoleDialog(this, 1, true);
                break;
            case R.id.tv_ge_vip:
                DialogUtils.showRoleDialog(this, 2, true);
                break;
            case R.id.tv_talent:
                DialogUtils.showRoleDialog(this, 3, true);
                break;
            case R.id.tv_admin:
                DialogUtils.showRoleDialog(this, 4, true);
                break;
            case R.id.tv_answers:
                // Experts get the answer list and everyone else the question list; the screen
                // title is chosen separately through isQuestionExpert.
                Class fragmentClass = user.isExpert() ?
                        com.calnolor.android.ui.common.doctordetails.lists.AnswerListFragment.class :
                        com.calnolor.android.ui.common.doctordetails.lists.QuestionListFragment.class;
                RefreshActivity.start(this, user.isQuestionExpert() ? "TA的回答" : "TA的问答", fragmentClass, options);
                break;
            case R.id.tv_course:
                // The bundle is cleared so that only one key goes out: "expert_id" for video
                // experts, otherwise "user_id", both holding user.id rather than the intent's
                // userId.
                options.clear();
                if (user.isVideoExpert()) {
                    options.putString("expert_id", user.id);
                } else {
                    options.putString("user_id", user.id);
                }
                RefreshActivity.start(this, "TA的讲堂", MyVideoFragment.class, options);
                break;
            case R.id.tv_audio:
                MyAudioActivity.startWithOptions(this, userId, user.isExpert(), true);
                break;
        }
    }

    private void loadData() {
        // Each stage runs on the FutureUtils executor. The boutique query cannot start before user
        // info arrives because it is chained through thenComposeAsync, and whenCompleteAsync
        // receives the error from any stage.
        commonApi.queryUserInfo(new UserInfoEditAPI.UserId(userId)).thenComposeAsync(this::handleUserInfo, FutureUtils
                .getExecutor())
                .thenAcceptAsync(result -> handleBoutiques((ListResult<Boutique>) result), FutureUtils.getExecutor())
                .whenCompleteAsync(FutureUtils.networkErrorHandler(noNetwork), FutureUtils.getExecutor());
    }

    CompletionStage handleUserInfo(SingleResult<User> result) {
        // A true result from toastError means the response failed; a completed null future is
        // returned so the chain still finishes and handleBoutiques skips its work.
        if (result.toastError(this)) {
            return CompletableFuture.completedFuture(null);
        } else {
            user = result.getResult();
            updatePermissionViews();
            UserInfoViewHolder bind = new UserInfoViewHolder(llInfo, true);
            bind.bind(user);
            tvPeerPraise.setText(CountFormatter.formatCount(user.approve_of_num) + " 次");
            TextViewUtils.setTextOrGone(tvIntro, user.introduction);
            tvAnswers.setText(user.isQuestionExpert() ? "TA的回答" : "TA的问答");
            //获取详情之后，获取专栏
            return user.isExpert() ? commonApi.queryBoutique(new CommonAPI.CreatorId(0, 5, userId)) :
                    CompletableFuture.completedFuture(null);
        }
    }

    void handleBoutiques(ListResult<Boutique> result) {
        // Null arrives both for non-experts and after a failed user load, and in either case the
        // boutique section is left as it was.
        if (result == null || result.toastError(this)) {
            return;
        }
        // The list is refilled in place rather than replaced because the adapter was built on this
        // same list in onCreate.
        boutiques.clear();
        boutiques.addAll(result.getList());
        removeEmptyBoutiques();
        // The section hides when every boutique has been filtered out.
        llBoutiques.setVisibility(boutiques.size() > 0 ? View.VISIBLE : View.GONE);
        boutiqueAdapter.notifyDataSetChanged();
    }

    private void updatePermissionViews() {
        // The permission row hides only when none of the five role checks hold.
        boolean hideAll = !user.isSuperExpert() && !user.isExpert() && !user.isBrandUser() && !user.isTalent() && !user
                .isAdmin();

        llPermissions.setVisibility(hideAll ? View.GONE : View.VISIBLE);
        tvSuperExpert.setVisibility(user.isSuperExpert() ? View.VISIBLE : View.GONE);
        // Super experts show only the super expert badge, never the general expert badge as well.
        tvGeExpert.setVisibility(user.isExpert() && !user.isSuperExpert() ? View.VISIBLE : View.GONE);
        tvGeVip.setVisibility(user.isBrandUser() ? View.VISIBLE : View.GONE);
        tvTalent.setVisibility(user.isTalent() ? View.VISIBLE : View.GONE);
        tvAdmin.setVisibility(user.isAdmin() ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the space of the audio entry in the layout.
        tvAudio.setVisibility(user.isAudioNull() ? View.INVISIBLE : View.VISIBLE);

        tvTitle.setText(user.isExpert() ? "专家详情" : "医生详情");
        // Only super experts get the selected state on the title bar views, and only they keep the
        // status bar out of light mode.
        tvTitle.setSelected(user.isSuperExpert());
        backButton.setSelected(user.isSuperExpert());
        viewBack.setSelected(user.isSuperExpert());
        if (!user.isSuperExpert()) {
            StatusBarUtils.setLightMode(this);
        }
    }

    @Override
    public void onRetry() {
        // Retry runs the whole chain again, starting from the user query.
        loadData();
    }

    /**
     * 去除无效的专栏
     */
    private void removeEmptyBoutiques() {
        // Decrementing i after a removal rechecks the element that shifted into that index: for
        // [A, B, C] with A and B unparsable, i=0 drops A, the recheck drops B, and then C is kept.
        for (int i = 0; i < boutiques.size(); i++) {
            if (boutiques.get(i).getResult(gson) == null) {
                boutiques.remove(i);
                i--;
            }
        }
    }
}
