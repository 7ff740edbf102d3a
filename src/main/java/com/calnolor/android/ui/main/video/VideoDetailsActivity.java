/*
 * Shows one video's detail screen. onCreate reads the id from the intent and queries the details,
 * and onVideoDetailResult then fills the cover, sign-up, registration and favorite state and
 * builds a details tab and an interaction tab. Play sources reach the player only when the user is
 * registered or owns the video, or after a successful sign-up re-queries the details. Network
 * results come back through small adapter classes that call the package-private methods here. The
 * video frame keeps a 16:9 height except in full screen or landscape, and lifecycle events reach
 * the player only once one exists.
 */
package com.calnolor.android.ui.main.video;

import retrofit2.Retrofit;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnolor.android.R;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.event.RegisterEvent;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.FavoriteRYAPI;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.VideoAPI;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.main.video.fragment.VideoDetailsFragment;
import com.calnolor.android.ui.main.video.fragment.VideoInteractFragment;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.NoNetworkView;
import com.calnolor.android.view.flyco.OnTabSelectListener;
import com.calnolor.android.view.flyco.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

import javax.inject.Inject;

public class VideoDetailsActivity extends FragmentActivity implements NoNetworkView.OnRetryListener {

    @BindView(R.id.iv_details_cover)
    ImageView ivDetailsCover;
    @BindView(R.id.btn_details_sign_up)
    Button btnDetailsSignUp;
    @BindView(R.id.iv_details_play)
    ImageView ivDetailsPlay;
    @BindView(R.id.ll_details_no_signup)
    LinearLayout llDetailsNoSignup;
    @BindView(R.id.sliding_video_details)
    SlidingTabLayout slidingVideoDetails;
    @BindView(R.id.tv_video_details_registered)
    TextView tvVideoDetailsRegistered;
    @BindView(R.id.pager_video_details)
    ViewPager pagerVideoDetails;
    @BindView(R.id.fl_video)
    FrameLayout flVideo;
    @BindView(R.id.app_video_box)
    RelativeLayout appVideoBox;
    @BindView(R.id.no_network)
    NoNetworkView noNetwork;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    /**
     * Null until the first successful detail result; recordPlayCount, signUp and setupTabs all
     * dereference it.
     */
    private VideoInfo videoInfo;
    private String videoId;
    private final String[] tabTitles = {"详情", "互动问答"};

    private VideoAPI videoApi;

    /**
     * Stays null until loadPlayInfo runs, which is why every player call here is null-checked; a
     * later loadPlayInfo call replaces it with a new instance.
     */
    private com.dou361.ijkplayer.widget.PlayerView videoPlayer;
    private View rootView;
    private String currentUserId;
    /**
     * Kept in fields because DetailsPagerAdapter.getItem reads them each time it creates a
     * fragment.
     */
    private Bundle videoArgs;
    private Bundle interactArgs;
    private List<VideoInfo.VideoPlayInfo> playInfos;

    @Inject
    Retrofit apiFactory;

    @Inject
    UserManager userManager;

    @Inject
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);

        getLayoutInflater();
        // the root view is also handed to the video player
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_video_details, null);
        setContentView(rootView);
        ButterKnife.bind(this);
        // Injection must come before the apiFactory and userManager uses below.
        AppComponentProvider.getComponent(this).inject(this);
        // 16:9 video area
        LinearLayout.LayoutParams flParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((DensityUtils.getScreenWidth(this)) * 9) / 16);
        // Example: a screen width of 1080 px gives 1080 * 9 / 16 = 607 px, since integer division
        // drops the .5.
        flVideo.setLayoutParams(flParams);

        videoId = getIntent().getStringExtra("id");
        videoApi = apiFactory.create(VideoAPI.class);
        currentUserId = userManager.getUser().id;

        // Called only after videoId and videoApi are set, because the query uses both.
        loadVideoDetail();

        pagerVideoDetails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Nothing to do
            }

            @Override
            public void onPageSelected(int position) {
                // Reports an analytics event that names the tab the user switched to; position 0
                // is the details tab and any other position the interaction tab.
                com.umeng.analytics.MobclickAgent.onEvent(VideoDetailsActivity.this, position == 0 ? "ryb_videodetail_tab_detail" : "ryb_videodetail_tab_chat");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Nothing to do
            }
        });

        flVideo.setOnTouchListener(PlayerTouchListener.getInstance());

        slidingVideoDetails.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Selecting any tab other than the first runs the user-status check; the boolean
                // it returns is ignored here.
                if (i != 0) {
                    DialogUtils.checkUserStatus(VideoDetailsActivity.this);
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    @OnClick({R.id.iv_details_play, R.id.btn_details_sign_up, R.id.iv_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_details_play:
                // Playback starts only when the status check passes. videoPlayer can still be null
                // if no play info has been loaded yet; in that case the cover and play button are
                // hidden anyway.
                if (DialogUtils.checkUserStatus(this)) {
                    appVideoBox.setVisibility(View.VISIBLE);
                    if (videoPlayer != null) {
                        videoPlayer.startPlay();
                    }
                    ivDetailsCover.setVisibility(View.GONE);
                    ivDetailsPlay.setVisibility(View.GONE);

                    // The play-count request fires 5000 ms after the tap, through a new Handler
                    // created on this thread.
                    new Handler().postDelayed(PlayCountRunnable.create(this), 5000);
                }
                break;
            case R.id.btn_details_sign_up:
                signUp();
                break;
            case R.id.iv_collect:
                toggleFavorite();
                break;
        }
    }

    void recordPlayCount() {
        videoApi.playVideoCount(new VideoAPI.VideoIdRequest(videoInfo.video.id))
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * Whether to add or delete the favorite follows the icon's selected state, which bindVideoInfo
     * sets from has_collected and the result callbacks update. Example: a selected icon sends
     * deleteFavorite, and success deselects it.
     */
    private void toggleFavorite() {
        FavoriteRYAPI ryapi = apiFactory.create(FavoriteRYAPI.class);
        FavoriteRYAPI.FavoriteBean bean = new FavoriteRYAPI.FavoriteBean(videoId, FavoriteRYAPI.FavoriteBean.TYPE_VIDEO);
        if (ivCollect.isSelected()) {
            ryapi.deleteFavorite(bean)
                    .thenAcceptAsync(RemoveFavoriteConsumer.create(this), FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        } else {
            ryapi.addFavorite(bean)
                    .thenAcceptAsync(AddFavoriteConsumer.create(this), FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        }
    }

    /**
     * On error, the server's description is shown and the icon keeps its state; otherwise the icon
     * is deselected and the fixed success text is shown.
     */
    void onUnfavoriteResult(Result result) {
        String msg = result.hasError() ? result.getError().getDesc() : "取消收藏成功";
        if (!result.hasError()) {
            ivCollect.setSelected(false);
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    /**
     * Mirror of onUnfavoriteResult: the icon is selected only when the add request reports no
     * error.
     */
    void onFavoriteResult(Result result) {
        String msg = result.hasError() ? result.getError().getDesc() : "收藏成功";
        if (!result.hasError()) {
            ivCollect.setSelected(true);
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void signUp() {
        if (DialogUtils.checkUserStatus(this)) {
            // The button stays disabled for the whole chain; onSignUpFinished enables it again.
            btnDetailsSignUp.setEnabled(false);
            // Chain order: the join result goes to onSignUpResult, whose returned stage is
            // composed in; its detail result is then consumed; a completion step runs last, and
            // the final handler reports exceptions.
            videoApi.joinVideoLiving(new VideoAPI.VideoIdRequest(videoInfo.video.id))
                    .thenComposeAsync(VideoDetailsResultFunction.create(this), FutureUtils.getExecutor())
                    .thenAcceptAsync(VideoDetailsResultConsumer.create(this), FutureUtils.getExecutor())
                    .whenCompleteAsync(VideoDetailsDoneConsumer.create(this), FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        }
    }

    /**
     * Always returns a stage, so the composed chain continues. On error it shows the message and
     * completes at once with null; on success it updates the registration views, posts a
     * RegisterEvent, and returns a fresh detail query so that play info can be loaded.
     */
    CompletionStage onSignUpResult(SingleResult result) {
        CompletableFuture future;
        if (result.hasError()) {
            Toast.makeText(VideoDetailsActivity.this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
            future = CompletableFuture.completedFuture((Object) null);
        } else {
            Toast.makeText(VideoDetailsActivity.this, "报名成功！", Toast.LENGTH_SHORT).show();
            llDetailsNoSignup.setVisibility(View.GONE);
            ivDetailsPlay.setVisibility(View.VISIBLE);
            tvVideoDetailsRegistered.setText("已报名");
            org.greenrobot.eventbus.EventBus.getDefault().post(new RegisterEvent(true));

            future = videoApi.queryVideoDetail(new VideoAPI.VideoIdRequest(videoId));
        }
        return future;
    }

    void onPlayInfoResult(SingleResult result) {
        // A null result, as the error branch of onSignUpResult completes with, skips loading.
        if (result != null) {
            loadPlayInfo(((VideoInfo) result.getResult()).video.video_play_info);
        }
    }

    /**
     * Its (value, error) shape matches a whenComplete callback, which runs on success and failure
     * alike, so the button does not stay disabled after a failed sign-up.
     */
    void onSignUpFinished(Void value, Throwable e) {
        btnDetailsSignUp.setEnabled(true);
    }

    /**
     * Also the retry path from the no-network view; errors are routed to networkErrorHandler,
     * which is given that view.
     */
    public void loadVideoDetail() {
        videoApi.queryVideoDetail(new VideoAPI.VideoIdRequest(videoId))
                .thenAcceptAsync(VideoDetailsResultHandler.create(this), FutureUtils.getExecutor())
                .whenCompleteAsync(FutureUtils.networkErrorHandler(noNetwork), FutureUtils.getExecutor());
    }

    void onVideoDetailResult(SingleResult result) {
        // On error only a toast is shown: the fields, the views and the tabs stay as they were.
        if (result.hasError()) {
            Toast.makeText(VideoDetailsActivity.this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            videoInfo = (VideoInfo) result.getResult();
            bindVideoInfo();
            setupTabs();
        }
    }

    private void bindVideoInfo() {
        ImageLoader.loadBackground(ivDetailsCover, videoInfo.video.detail_cover);
        // Registered users and the video's owner see the play button instead of the sign-up area.
        // Example: if the user is not registered but isSelf is true, sign-up is hidden and play is
        // shown, while the label below still shows the unregistered text.
        llDetailsNoSignup.setVisibility(videoInfo.isRegistered() || videoInfo.isSelf(currentUserId) ?
                View.GONE : View.VISIBLE);
        tvVideoDetailsRegistered.setText(videoInfo.isRegistered() ? "已报名" : "未报名");
        ivDetailsPlay.setVisibility(videoInfo.isRegistered() || videoInfo.isSelf(currentUserId) ?
                View.VISIBLE : View.GONE);
        ivCollect.setSelected(RYApiUti.isTrue(videoInfo.has_collected));
    }

    private void setupTabs() {
        // Uses the same registered-or-owner rule as bindVideoInfo, so the interaction tab and
        // play-info loading agree with the visible buttons.
        boolean hasRegistered = videoInfo.isRegistered() || videoInfo.isSelf(currentUserId);
        videoArgs = new Bundle();
        videoArgs.putSerializable("video", videoInfo.video);
        videoArgs.putSerializable("expert_info", videoInfo.expert_info);

        interactArgs = new Bundle();
        interactArgs.putBoolean("join_flag", hasRegistered);
        // Passes the current user's certification flag, read fresh from userManager.
        interactArgs.putBoolean("CERTIFIED_BY",
                userManager.getUser().isCertificateBy());
        interactArgs.putInt("forbid_chat", videoInfo.forbid_chat);
        interactArgs.putString("group_id", videoInfo.video.group_id);
        interactArgs.putString("video_id", videoInfo.video.id);
        // VideoInteractFragment.setLiveStatus treats "open" as a live session in progress.
        interactArgs.putString("status", videoInfo.video.isLiving() ? "open" : "closed");

        // Loads play sources here only for users who may watch; others get them after signUp
        // succeeds.
        if (hasRegistered) {
            loadPlayInfo(videoInfo.video.video_play_info);
        }
        // The argument bundles must be built before the adapter is set, because the pager may
        // create the fragments right away.
        DetailsPagerAdapter pagerAdapter = new DetailsPagerAdapter(getSupportFragmentManager());
        pagerVideoDetails.setAdapter(pagerAdapter);

        // Binding the tab strip has to come after the adapter is set; titles come from tabTitles,
        // whose length also sets the page count.
        slidingVideoDetails.setViewPager(pagerVideoDetails, tabTitles);
    }

    @Override
    public void onRetry() {
        loadVideoDetail();
    }

    /**
     * Inner class, so it reads the activity's current videoArgs and interactArgs each time a
     * fragment is created.
     */
    class DetailsPagerAdapter extends FragmentPagerAdapter {

        public DetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Position 0 is the details fragment; every other position gets the interaction
            // fragment.
            if (position == 0) {
                fragment = new VideoDetailsFragment();
                fragment.setArguments(videoArgs);
            } else {
                fragment = new VideoInteractFragment();
                fragment.setArguments(interactArgs);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    private void loadPlayInfo(String play_info) {
        com.orhanobut.logger.Logger.e(play_info, new Object[0]);
        // Parses the JSON list of play entries; each entry supplies a definition code and a URL.
        this.playInfos = gson.fromJson(play_info,
                new TypeToken<List<VideoInfo.VideoPlayInfo>>() {}.getType());

        ArrayList<com.dou361.ijkplayer.bean.VideoijkBean> infos = new ArrayList<>();
        for (VideoInfo.VideoPlayInfo info : this.playInfos) {
            com.dou361.ijkplayer.bean.VideoijkBean playInfo = new com.dou361.ijkplayer.bean.VideoijkBean();
            // Definition codes 0, 20 and 30 each get a stream label; any other code leaves the
            // stream name unset but still adds the URL.
            switch (info.definition) {
                case 0:
                    playInfo.setStream("原始");
                    break;
                case 20:
                    playInfo.setStream("标清");
                    break;
                case 30:
                    playInfo.setStream("高清");
                    break;
            }
            playInfo.setUrl(info.url);
            infos.add(playInfo);
        }

        // Builds a new player on rootView for every call; the override pins the process/duration
        // orientation to 2 whenever the player toggles it.
        videoPlayer = (new com.dou361.ijkplayer.widget.PlayerView(this, rootView) {
            @Override
            public com.dou361.ijkplayer.widget.PlayerView toggleProcessDurationOrientation() {
                return setProcessDurationOrientation(2);
            }
        }
                .setScaleType(1)
                .hideBack(true)
                .hideMenu(true)
                .hideRotation(true)
                .forbidTouch(false)
                .setProcessDurationOrientation(2)
                .setPlaySource(infos)
                .setOnFullScreenListener(VideoDetailsFullscreenListener.create(this)));
    }

    /**
     * Full screen fills the parent; otherwise the height returns to width * 9 / 16, the same as in
     * onCreate.
     */
    void setFullScreen(boolean isFullScreen) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!isFullScreen) {
            params.height = (DensityUtils.getScreenWidth(this) * 9) / 16;
        }
        flVideo.setLayoutParams(params);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Layout changes only when a player exists. Landscape fills the parent and portrait
        // restores 16:9, while any other orientation leaves the frame as it is.
        if (videoPlayer != null) {
            videoPlayer.onConfigurationChanged(newConfig);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                flVideo.setLayoutParams(params);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                params.height = (DensityUtils.getScreenWidth(this) * 9) / 16;
                flVideo.setLayoutParams(params);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // While videoPlayer.onBackPressed() is true, back only restores the 16:9 height and does not finish.
        if (videoPlayer != null && videoPlayer.onBackPressed()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DensityUtils.getScreenWidth(this) * 9) / 16);
            flVideo.setLayoutParams(params);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The id goes under the "id" extra, which onCreate reads into videoId.
     */
    public static void start(Activity context, String id) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause, onResume and onDestroy are passed on only when a player has been created.
        if (videoPlayer != null) {
            videoPlayer.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
        }
    }

}
