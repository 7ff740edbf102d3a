/*
 * Shows one course video with a player area, a two-page pager (an intro or details page, and a Q&A
 * chat page) and an enroll bar. onCreate reads the video id and the featured flag from intent
 * extras or from a web URI, then loadVideoDetail fetches the details. onVideoDetailLoaded stores
 * them in videoInfo, builds the pager once, refreshes the status text and player through
 * updateVideoStatus, and notifies videoObservable, which createSource hands out to observers.
 * Enrolling, favoriting and switching courses end by changing videoInfo and notifying observers,
 * or by reloading the details. Lifecycle calls, configuration changes and back presses are passed
 * on to the player when one exists, and the video box switches between a 16:9 height and full
 * screen.
 */
package com.calnolor.android.ui.main.course;

import retrofit2.Retrofit;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.ryapi.FavoriteRYAPI;
import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ui.common.ResultSource;
import com.calnolor.android.ui.common.ViewPagerHelper;
import com.calnolor.android.ui.common.adapter.PagerFragmentAdapter;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.ui.main.course.adapter.CourseBottomHolder;
import com.calnolor.android.ui.main.course.fragment.FeaturedIntroFragment;
import com.calnolor.android.ui.main.course.fragment.IndividualIntroFragment;
import com.calnolor.android.ui.main.video.fragment.VideoChatFragment;
import com.calnolor.android.utils.CallableObservable;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.ShareUtil;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.NoNetworkView;
import com.calnolor.android.view.VideoChatFilterPop;
import com.calnolor.android.view.flyco.SlidingTabLayout;
import com.umeng.socialize.UMShareAPI;
import ldk.util.logger.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

/**
 * 展示课程详情及答疑的界面<br/>
 *
 */
public class FeaturedCourseActivty extends FragmentActivity
        implements ResultSource<VideoInfo>, VideoChatFragment.ActionListener,
        NoNetworkView.OnRetryListener {

    /**
     * Only EXTRA_VIDEO_INFO is read by key here, as the argument key for the intro fragment; the
     * other two keys match the literal strings that start and onCreate use.
     */
    public static final String EXTRA_VIDEO_INFO = "video_info";
    public static final String EXTRA_IS_FEATURED = "is_featured";
    public static final String EXTRA_SHOW_MESSAGE = "show_message";

    private static final String TAG = "FeaturedCourseActivty";

    @BindView(R.id.no_network)
    protected NoNetworkView noNetwork;
    @BindView(R.id.view_pager)
    protected ViewPager viewPager;
    @BindView(R.id.tab_layout)
    protected SlidingTabLayout tabLayout;

    /**
     * This array is mutated per instance in onCreate before the pager is built, so the first tab
     * title depends on the featured flag; its length fixes the page count at two.
     */
    protected final String[] tabTitles = new String[]{"介绍", "答疑"};

    private View rootView;   //整个界面的根布局
    @BindView(R.id.app_video_box)
    protected RelativeLayout appVideoBox;           // 视频区域
    @BindView(R.id.iv_cover)
    protected ImageView ivCover;
    @BindView(R.id.ll_status)
    protected LinearLayout llStatus;//视频状态提示
    @BindView(R.id.tv_status_1)
    protected TextView tvStatus1;
    @BindView(R.id.tv_status_2)
    protected TextView tvStatus2;

    @BindView(R.id.fl_video)
    protected FrameLayout flVideo;//播放器容器
    @BindView(R.id.fl_bottom_bar)
    protected FrameLayout flBottomBar;//底部报名栏

    @BindView(R.id.red_dot)
    View redDot;

    @BindView(R.id.tv_view_all)
    protected TextView tvViewAll;
    @BindView(R.id.view_mask)
    protected View viewMask;

    /**
     * Changed by onCourseSelected, so every request and share link built afterwards uses the newly
     * selected course.
     */
    protected String videoId;
    private boolean isFeatured;
    /**
     * Null until the first detail response arrives; the share, favorite, enroll and filter paths
     * all read it.
     */
    private VideoInfo videoInfo;
    /**
     * Forces the chat page on the first successful load only, and is cleared there so that later
     * reloads fall back to the normal page choice.
     */
    private boolean showMessage;

    protected UserManager userManager;
    protected Retrofit ryApiFactory;
    private FeaturedPagerAdapter pagerAdapter;
    protected VideoV012API videoApi;
    Gson gson;
    protected com.dou361.ijkplayer.widget.PlayerView videoPlayer;
    private LinearLayout.LayoutParams fullScreenLayoutParams;
    /**
     * Observers read videoInfo through getVideoInfo whenever notifyObservers is called after the
     * data changes.
     */
    private CallableObservable<VideoInfo> videoObservable;
    /**
     * Set when the screen was opened through a URI scheme; finish uses it to decide whether to
     * open the main screen.
     */
    private boolean fromWeb;
    private VideoChatFilterPop filterPop;
    /**
     * true means every chat message is shown; toggleFilter flips it and pushes it to the chat
     * fragment.
     */
    private boolean showAllChats = true;

    /**
     * Stores the id under "course_id", which is the key onCreate reads when the intent has no
     * scheme.
     */
    public static void start(Context context, String videoId, boolean isFeatured, boolean showMessage) {
        Intent intent = new Intent(context, FeaturedCourseActivty.class);
        intent.putExtra("course_id", videoId);
        intent.putExtra("is_featured", isFeatured);
        intent.putExtra("show_message", showMessage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(FeaturedCourseActivty.this);
        // Assigned before super.onCreate, so createSource already returns a non-null observable
        // while the superclass restores state; getVideoInfo returns null until details load.
        videoObservable = new CallableObservable<>(this::getVideoInfo);
        super.onCreate(savedInstanceState);
        ryApiFactory = ServiceProvider.getRetrofit(this);
        userManager = ServiceProvider.getUserManager(this);
        gson = new Gson();
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_base_video_activty, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        llStatus.setVisibility(View.GONE);
        videoApi = ryApiFactory.create(VideoV012API.class);
        // 获取视频ID 相关信息
        Intent requestIntent = getIntent();
        // 支持经由WebView
        if (TextUtils.isEmpty(requestIntent.getScheme())) {
            videoId = requestIntent.getStringExtra("course_id");
            isFeatured = requestIntent.getBooleanExtra("is_featured", false);
        } else {
            fromWeb = true;
            Uri uri = requestIntent.getData();
            Logger.verbose(TAG, "fromWeb, and Uri is %s", uri.toString());
            videoId = uri.getQueryParameter("video_id");
            // A link with no video_series_id (or an empty one) counts as featured; a link carrying
            // a series id opens the series variant.
            isFeatured = TextUtils.isEmpty(uri.getQueryParameter("video_series_id"));
        }
        if (!isFeatured) {
            com.umeng.analytics.MobclickAgent.onEvent(this, "ryb_jt_xiliexiangqing_kecheng");
        }
        showMessage = getIntent().getBooleanExtra("show_message", false);
        // Must run before onVideoDetailLoaded builds the adapter and binds the tab titles.
        tabTitles[0] = isFeatured ? "介绍" : "详情";
        fullScreenLayoutParams = new LinearLayout.LayoutParams(-1, -1);

        flVideo.setLayoutParams(buildVideoLayoutParams(this));
        flVideo.setOnTouchListener(FeaturedCourseTouchListener.getInstance());

        // Shows the filter button only when page 1, the chat page, is selected.
        ViewPagerHelper.addPageSelectListener(viewPager, this::setViewAllVisibility);
        // The request is asynchronous, so bottomHolder on the next line is assigned before
        // updateVideoStatus can use it.
        loadVideoDetail();
        bottomHolder = new CourseBottomHolder(rootView, this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                DensityUtils.hideSoftInput(viewPager);
            }
        });
    }

    /**
     * Hides the soft keyboard on ACTION_DOWN and returns false, so the touch is not consumed and
     * still reaches the view's other handlers.
     */
    static boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DensityUtils.hideSoftInput(view);
        }
        return false;
    }

    VideoInfo getVideoInfo() throws Exception {
        return videoInfo;
    }

    void setViewAllVisibility(int position) {
        tvViewAll.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The success handler and the error handler both run on FutureUtils' executor; failures go to
     * networkErrorHandler with the no-network view, whose retry calls this method again.
     */
    public void loadVideoDetail() {
        videoApi.queryVideoDetail(new VideoV012API.VideoIdRequest(videoId))
                .thenAcceptAsync(this::onVideoDetailLoaded, FutureUtils.getExecutor())
                .whenCompleteAsync(FutureUtils.networkErrorHandler(noNetwork), FutureUtils.getExecutor());
    }

    void onVideoDetailLoaded(SingleResult<VideoInfo> videoInfoResult) {
        // toastError returns true for an error result; the stored videoInfo and the UI are then
        // left unchanged.
        if (videoInfoResult.toastError(this)) return;
        videoInfo = videoInfoResult.getResult();
        // The adapter and tabs are built only on the first successful load; reloads after a retry
        // or a course switch reuse them.
        if (pagerAdapter == null) {
            pagerAdapter = new FeaturedPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(viewPager, tabTitles);
        }
        updateVideoStatus(videoInfo.video, videoInfo.isRegistered());
        showRegisterDialog(videoInfo.video.video_series_id);
        // 如果正处于直播并且报名了的，或者要求显示答疑的，初始加载答疑页面。
        if (videoInfo.video.isLiving() && videoInfo.isRegistered() || showMessage) {
            showMessage = false;
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
        videoObservable.notifyObservers();
        // May be null if the pager has not created the chat page yet; when it exists it is told to
        // show the latest messages.
        VideoChatFragment f = (VideoChatFragment) pagerAdapter.getFragment(viewPager, 1);
        if (f != null) {
            f.setAtLatest(true);
        }
    }

    // 如果是系列课程，并且没有报名，弹出弹窗，提醒用户报名
    private void showRegisterDialog(final String seriesId) {
        // Only a series course the user has not registered for shows this non-cancelable dialog.
        // One callback opens the series page and closes this screen; the other enrolls.
        if (!isFeatured && !videoInfo.isRegistered()) {
            DialogUtils.showTwoButtonDialogNotCancelable(this, "温馨提示", "该课程需报名参与，点击确认报名",
                    "取消", "确认", v -> openSeries(seriesId, v), this::onEnrollClick);
        }
    }

    void openSeries(String seriesId, View v) {
        SeriesCourseActivity.start(this, seriesId);
        finish();
    }

    void onEnrollClick(View v) {
        enroll();
    }

    @OnClick(R.id.ll_menu_bar)
    protected void onClickMenuBar(View v) {
        DensityUtils.hideSoftInput(v);
    }

    /**
     * 更新视频状态
     */
    protected void updateVideoStatus(VideoInfo.Video video, boolean registered) {
        // Both lines start empty, and the second line is collapsed to height 0 unless a branch
        // below gives it text.
        String text1 = null, text2 = null;
        Logger.verbose(TAG, "initView, and llStatus's visibility is %b", registered);
        llStatus.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params1 = tvStatus2.getLayoutParams();
        params1.height = 0;

        // 已下架
        if (video.isOffShelve()) {
            // Off-shelf: an unregistered user sees that enrollment has ended; a registered user
            // sees no status text.
            text1 = registered ? null : "报名已结束";
        } else if (!video.isopen() && video.isLivingNotStart()) {
            if (registered) {
                text1 = "专家在线答疑时间";
                text2 = video.live_begin_time;
            } else {
                text1 = "请报名参加";
            }
        } else if (!video.isopen() && !video.isLivingNotStart()) {
            if (registered) {
                text1 = "开放时间";
                text2 = video.open_time;
            } else {
                text1 = "请报名参加";
            }
        } else if (video.isopen()) {
            if (registered) {
                Logger.verbose(TAG, "视频已报名, 已开放， 请直接播放: %s.", video.id);
            } else {
                text1 = "请报名参加";
                // 专家在线答疑进行中
                if (video.isLiving()) {
                    tvStatus2.setText("专家在线答疑中");
                    params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else if (video.isLivingNotStart()) {
                    // 直播未开始，不显示任何信息！
                }
            }
        }
        tvStatus1.setText(text1);
        if (text2 != null) {
            tvStatus2.setText(DateUtils.formatMonthDayTime(text2));
            params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        tvStatus2.setLayoutParams(params1);

        // 初始播放视频
        if (video.isopen() && registered && !TextUtils.isEmpty(video.video_play_info)) {
            if (videoPlayer == null || !videoPlayer.isPlaying()) {
                setupPlayer(video.video_play_info);
            }
        }
        ImageLoader.loadBackground(ivCover, video.detail_cover);

        // Binds from the stored videoInfo, not from the video parameter, so callers must update
        // videoInfo first.
        bottomHolder.bind(videoInfo, this);
        flBottomBar.setVisibility(registered ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.btn_back)
    protected void onClickBack(View v) {
        onBackPressed();
    }

    /**
     * Null-safe on both sides; false while no id is set.
     */
    public boolean isCurrentVideo(String videoId) {
        return this.videoId != null && this.videoId.equals(videoId);
    }

    /**
     * Assumes videoId is already set. Selecting the course already shown does nothing; otherwise
     * the current player is stopped and the details for the new id are fetched.
     */
    public void onCourseSelected(VideoInfo.Video video) {
        Logger.verbose(TAG, "点击了课程: %s", video.title);
        if (!videoId.equals(video.id)) {
            this.videoId = video.id;
            if (videoPlayer != null) {
                videoPlayer.stopPlay();
            }
            loadVideoDetail();
        }
    }

    /**
     * Hides the cover, status and mask so the player is visible, then schedules recordPlayCount to
     * run once after 5000 ms.
     */
    protected void startPlayback() {
        appVideoBox.setVisibility(View.VISIBLE);
        ivCover.setVisibility(View.GONE);
        llStatus.setVisibility(View.GONE);
        viewMask.setVisibility(View.GONE);
        videoPlayer.startPlay();
        new Handler().postDelayed(this::recordPlayCount, 5000);
    }

    void recordPlayCount() {
        // Errors go to FutureUtils' exception handler; the result is not used.
        videoApi.playVideoCount(new VideoV012API.VideoIdRequest(videoId)).whenComplete(FutureUtils.exceptionHandler());
    }


    /**
     * videoPlayInfos is a JSON array of play info entries, which Gson turns into one player stream
     * per entry.
     */
    protected void setupPlayer(String videoPlayInfos) {
        com.orhanobut.logger.Logger.e(videoPlayInfos);
        Type type = new TypeToken<List<VideoInfo.VideoPlayInfo>>() {
        }.getType();
        List<VideoInfo.VideoPlayInfo> videoPlayInfos1 = gson.fromJson(videoPlayInfos, type);
        ArrayList<com.dou361.ijkplayer.bean.VideoijkBean> stream = new ArrayList<>();
        for (VideoInfo.VideoPlayInfo info : videoPlayInfos1) {
            com.dou361.ijkplayer.bean.VideoijkBean bean = new com.dou361.ijkplayer.bean.VideoijkBean();
            // Definition codes 0, 20 and 30 map to the original, standard and high quality labels;
            // any other code leaves the stream name unset, though the URL is still added.
            switch (info.definition) {
                case 0:
                    bean.setStream("原始");
                    break;
                case 20:
                    bean.setStream("标清");
                    break;
                case 30:
                    bean.setStream("高清");
                    break;
            }
            bean.setUrl(info.url);
            stream.add(bean);
        }
        // A new PlayerView is created on every call; its full-screen callback resizes the video
        // container through setFullScreen.
        videoPlayer = new com.dou361.ijkplayer.widget.PlayerView(this, rootView) {
            @Override
            public com.dou361.ijkplayer.widget.PlayerView toggleProcessDurationOrientation() {
                return setProcessDurationOrientation(2);
            }
        }.setScaleType(1)
                .hideBack(true)
                .hideMenu(true)
                .hideRotation(true)
                .forbidTouch(false)
                .setProcessDurationOrientation(2)
                .setPlaySource(stream)// 切换清晰度
                .setOnFullScreenListener(this::setFullScreen);
        llStatus.setVisibility(View.GONE);
        startPlayback();
    }

    /**
     * Full screen fills the parent; otherwise the container goes back to the 16:9 height from
     * buildVideoLayoutParams.
     */
    void setFullScreen(boolean isFullscreen) {
        flVideo.setLayoutParams(isFullscreen ? fullScreenLayoutParams : buildVideoLayoutParams(this));
    }

    /**
     * Does nothing until details are loaded. The link is the share_address string resource plus a
     * fixed page path and the current video id.
     */
    public void shareVideo() {
        if (videoInfo != null) {
            String url = getString(R.string.share_address) + "/shareSeriesVideo.html?id=" + videoId;
            String imageUrl = videoInfo.video.list_cover;
            String title = videoInfo.video.title;
            ShareUtil.shareLink(this,
                    ShareUtil.buildShareMedia(this, url, title, String.format("我在#仁医邦讲堂#发现了好内容(%s)", title), imageUrl),
                    videoInfo.video.brief, new ShareUtil.ShareListener(this));
            if (!isFeatured) {
                com.umeng.analytics.MobclickAgent.onEvent(this, "ryb_jt_xiliexiangqing_kecheng_fenxiang");
            } else {
                com.umeng.analytics.MobclickAgent.onEvent(this, "ryb_jt_jingxuan_fenxiang");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share SDK so its callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 重新加载视频数据。
        if (requestCode == 17 && resultCode == RESULT_OK) {
            loadVideoDetail();
        }
    }

    private class FeaturedPagerAdapter extends PagerFragmentAdapter {

        private static final String TAG = "FeaturedPager";

        FeaturedPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Page 0 is the featured or the individual intro fragment, given videoInfo as a
         * serializable argument; any other position is the chat fragment, fed videoInfo when it is
         * loaded.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment f;
            if (position == 0) {
                Bundle args = new Bundle();
                args.putSerializable(EXTRA_VIDEO_INFO, videoInfo);
                if (isFeatured) {
                    f = new FeaturedIntroFragment();
                } else {
                    f = new IndividualIntroFragment();
                }
                f.setArguments(args);
            } else {
                f = new VideoChatFragment();
                if (videoInfo != null) {
                    ((VideoChatFragment) f).updateVideoInfo(videoInfo);
                }
            }
            return f;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

    }

    @Override
    public CallableObservable<VideoInfo> createSource() {
        return videoObservable;
    }

    /**
     * The no-network view's retry and the chat fragment's refresh request both refetch the
     * details.
     */
    @Override
    public void onRetry() {
        loadVideoDetail();
    }

    @Override
    public void onRefreshRequested() {
        loadVideoDetail();
    }

    /**
     * The layout change only happens when a player exists: landscape fills the parent and portrait
     * restores 16:9.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoPlayer != null) {
            videoPlayer.onConfigurationChanged(newConfig);
            boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            flVideo.setLayoutParams(isLandscape ? fullScreenLayoutParams : buildVideoLayoutParams(this));
        }
    }

    @Override
    public void onBackPressed() {
        // While videoPlayer.onBackPressed() is true, back restores the 16:9 layout instead of leaving.
        if (videoPlayer != null && videoPlayer.onBackPressed()) {
            flVideo.setLayoutParams(buildVideoLayoutParams(this));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        // Releases the share SDK bound to this activity before the player is destroyed.
        UMShareAPI.get(this).release();
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
        }
    }

    public LinearLayout.LayoutParams buildVideoLayoutParams(Context c) {
        // Height is 9/16 of DensityUtils.getScreenWidth(c), with integer division after multiplying. For
        // example, 1080 gives 9720 / 16 = 607.
        return new LinearLayout.LayoutParams(-1, DensityUtils.getScreenWidth(c) * 9 / 16);
    }

    /**
     * false when nobody is logged in or details are not loaded; otherwise compares the logged-in
     * user's id with the course expert's id.
     */
    private boolean isCurrentExpert() {
        UserInfo userInfo = userManager.getUserInfo();
        return userInfo != null && videoInfo != null && userInfo.id.equals(videoInfo.expert_info.id);
    }

    /**
     * The popup is created once and reused; on dismissal it clears the button's selected state.
     * Its option label depends on whether the viewer is the course expert.
     */
    @OnClick(R.id.tv_view_all)
    public void onViewClicked() {
        tvViewAll.setSelected(true);
        if (filterPop == null) {
            filterPop = new VideoChatFilterPop(tvViewAll, -DensityUtils.dp2px(this, 20.0F), 0);
            filterPop.setOnDismissListener(this::resetViewAllSelected);
        }
        final String text = isCurrentExpert() ? "只看提问" : "仅看专家";
        filterPop.showFilter(text, showAllChats, v -> toggleFilter(text, v));
    }

    void resetViewAllSelected() {
        tvViewAll.setSelected(false);
    }

    /**
     * With all chats shown the button reads the default label; otherwise it shows the chosen
     * filter text. The chat fragment gets setAtLatest(showAllChats).
     */
    void toggleFilter(String text, View v) {
        showAllChats = !showAllChats;
        tvViewAll.setText(showAllChats ? "查看全部" : text);
        // Update current fragment
        final VideoChatFragment f1 = (VideoChatFragment) pagerAdapter.getFragment(viewPager, 1);
        f1.setAtLatest(showAllChats);
    }

    @Override
    public void onShareClick() {
        shareVideo();
    }

    @Override
    public void onFavoriteClick(final View v) {
        // 统计友盟
        com.umeng.analytics.MobclickAgent.onEvent(this, isFeatured ? "ryb_jt_jingxuan_shoucang"
                : "ryb_jt_xiliexiangqing_kecheng_shoucang");

        // The account status check is skipped only when the user is logged in and the item is
        // already selected, meaning a removal. For example, a logged-out user or a new add must
        // pass checkUserStatus first.
        boolean isLogined = ServiceProvider.getUserManager(this).isLoggedIn();
        if ((!isLogined || !v.isSelected()) && !DialogUtils.checkUserStatus(this))
            return;

        FavoriteRYAPI favoriteRYAPI = ryApiFactory.create(FavoriteRYAPI.class);
        FavoriteRYAPI.FavoriteBean request = new FavoriteRYAPI.FavoriteBean(videoId, FavoriteRYAPI.FavoriteBean.TYPE_VIDEO);
        // The view's selected state stands for the current favorite state and picks between
        // deleting and adding.
        if (v.isSelected()) {
            favoriteRYAPI.deleteFavorite(request)
                    .thenAcceptAsync(result -> onCancelFavoriteResult(v, result), FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        } else {
            favoriteRYAPI.addFavorite(request)
                    .thenAcceptAsync(result -> onFavoriteResult(v, result), FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        }
    }

    /**
     * On success the view and has_collected are reset to 0 and observers are notified; either way
     * a toast shows the success text or the server's error description.
     */
    void onCancelFavoriteResult(View v, Result result) {
        String msg = result.hasError() ? result.getError().getDesc() : "取消收藏成功";
        if (!result.hasError()) {
            v.setSelected(false);
            videoInfo.has_collected = 0;
            videoObservable.notifyObservers();
        }
        Toast.makeText(v.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirror of onCancelFavoriteResult: on success it selects the view and sets has_collected to
     * 1.
     */
    void onFavoriteResult(View v, Result result) {
        String msg = result.hasError() ? result.getError().getDesc() : "收藏成功";
        if (!result.hasError()) {
            v.setSelected(true);
            videoInfo.has_collected = 1;
            videoObservable.notifyObservers();
        }
        Toast.makeText(v.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        super.finish();
        // 如果是从web跳转而来，按需打开主界面
        if (fromWeb && ServiceProvider.getActivityCallback(this).getActivity() == null) {
            MainActivity.start2(this, 1);
        }
    }

    // 恢复「查看全部」文字
    @Override
    public void onScrollToBottom() {
        tvViewAll.setText("查看全部");
    }

    /**
     * The checkUserStatus gate must pass. The request then chains to onEnrollResult, which on
     * success fetches the details again, and onPlayInfoLoaded applies them; errors at any stage go
     * to FutureUtils' exception handler.
     */
    @Override
    public void enroll() {
        com.umeng.analytics.MobclickAgent.onEvent(this, isFeatured ? "ryb_jt_jingxuan_baoming"
                : "ryb_jt_xiliexiangqing_baoming");
        if (!DialogUtils.checkUserStatus(this))
            return;
        final VideoV012API videoApi = ryApiFactory.create(VideoV012API.class);
        createEnrollRequest(videoApi)
                .thenComposeAsync(result -> onEnrollResult(videoApi, result), FutureUtils.getExecutor())
                .thenAcceptAsync(this::onPlayInfoLoaded, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * On an error it toasts and returns a future that is never completed here, so onPlayInfoLoaded
     * does not run. On success it marks the stored info as registered, notifies observers, hides
     * the enroll bar and requests fresh details for the play address.
     */
    CompletionStage<SingleResult<VideoInfo>> onEnrollResult(VideoV012API videoApi, SingleResult<Object> result) {
        if (result.hasError()) {
            Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
            return new CompletableFuture<>();
        } else {
            // 已报名设置成true
            videoInfo.setRegistered();
            videoObservable.notifyObservers();
            flBottomBar.setVisibility(View.GONE);
            Toast.makeText(this, "您已成功加入课程！", Toast.LENGTH_SHORT).show();
            // 报名成功之后再次刷新当前课程的播放地址
            return videoApi.queryVideoDetail(new VideoV012API.VideoIdRequest(videoId));
        }
    }

    /**
     * Copies only the fresh play info into the stored videoInfo, then reruns updateVideoStatus as
     * registered, which can now start the player.
     */
    void onPlayInfoLoaded(SingleResult<VideoInfo> result) {
        if (result != null && !result.hasError()) {
            videoInfo.video.video_play_info = result.getResult().video.video_play_info;
            updateVideoStatus(result.getResult().video, true);
        }
    }

    @Override
    public void onUnreadChanged(boolean visible) {
        redDot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Featured courses join by video id; series courses enroll by the series id from videoInfo, so
     * details must already be loaded.
     */
    public CompletableFuture<SingleResult<Object>> createEnrollRequest(VideoV012API videoApi) {
        return isFeatured
                ? videoApi.joinVideoLiving(new VideoV012API.VideoIdRequest(videoId))
                : videoApi.enrollSeries(new VideoV012API.SeriesId(videoInfo.video.video_series_id));
    }

    /**
     * Created in onCreate and bound on every updateVideoStatus call to refresh the bottom enroll
     * bar.
     */
    private CourseBottomHolder bottomHolder;

}
