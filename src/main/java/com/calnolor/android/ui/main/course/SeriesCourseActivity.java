/*
 * Screen for one video series, opened through start with a series_id extra. onCreate binds views,
 * adds the series header to the course list and calls loadSeries, which sends the request from
 * provideValue and hands the reply to SeriesCourseResultConsumer. onResultLoaded fills the header,
 * list and register bar from a reply. The invite and register buttons share onViewClicked: with
 * enough coins a two-button confirmation is shown, and onDialogViewClick enrolls and then reloads
 * through combineResult; otherwise an invitation is fetched and shown in SeriesRegisterDialog.
 */
package com.calnolor.android.ui.main.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.ryapi.bean.Invitation;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.bean.VideoSeriesInfo;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.PreferenceHelper;
import com.calnolor.android.ui.main.course.adapter.CourseAdapter;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.ShareUtil;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.ExpandText;
import com.calnolor.android.view.NoNetworkView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;
import ldk.util.slipview.SlipRootView;

/**
 * 系列课程: 全部课时, 报名 (积分) 与邀请好友. 报名付费系列需要足够的积分, 积分不足时弹出
 * SeriesRegisterDialog (充值或邀请).
 */
public class SeriesCourseActivity extends Activity implements NoNetworkView.OnRetryListener {
    @BindView(R.id.list_course)
    ListView listCourse;
    @BindView(R.id.no_network)
    NoNetworkView noNetwork;
    @BindView(R.id.btn_invite)
    Button btnInvite;
    @BindView(R.id.tv_register_coins)
    TextView tvRegisterCoins;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    @BindView(R.id.slip_root_view)
    SlipRootView slipRootView;

    private String seriesId;
    private VideoV012API videoApi;
    private SeriesHolder seriesHolder;
    private CourseAdapter adapter;
    private PreferenceHelper readState;
    /**
     * Starts empty and is replaced by the reply's list in onResultLoaded; the adapter is given the
     * same list, and onCourseItemClick indexes it.
     */
    private List<VideoInfo.Video> videoList = new ArrayList<>();
    /**
     * Null until the first successful detail reply; both click handlers return early while it is
     * null.
     */
    private VideoSeriesInfo seriesInfo;
    /**
     * Which panel the register dialog opens with: coin-not-enough (register) or invite.
     */
    private boolean coinNotEnough;

    public static void start(Activity activity, String seriesId) {
        Intent intent = new Intent(activity, SeriesCourseActivity.class);
        intent.putExtra("series_id", seriesId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_course);
        ButterKnife.bind(this);
        slipRootView.setPreviousActivity(this::previousActivity);
        // A missing extra leaves seriesId null, and every request below sends that value.
        seriesId = getIntent().getStringExtra("series_id");
        videoApi = ServiceProvider.getRetrofit(this).create(VideoV012API.class);

        View header = getLayoutInflater().inflate(R.layout.layout_header_series, listCourse, false);
        seriesHolder = new SeriesHolder(header);
        // The header is added before setAdapter, which older platform versions require, and
        // passing false keeps it from being selectable.
        listCourse.addHeaderView(header, null, false);
        readState = new PreferenceHelper(this);
        adapter = new CourseAdapter(videoList, this, readState);
        adapter.setItemClickListener(SeriesCourseItemClickListener.create(this));
        listCourse.setAdapter(adapter);
        // The register bar stays hidden until a reply decides whether it should show.
        llRegister.setVisibility(View.GONE);
        loadSeries();
    }

    /**
     * Passed to the slip view as a method reference, so the lookup through ServiceProvider runs
     * each time the slip view asks.
     */
    Activity previousActivity() {
        return ServiceProvider.getActivityCallback(this).previousActivity();
    }

    /**
     * The series detail request.
     */
    CompletableFuture<SingleResult<VideoSeriesInfo>> provideValue() {
        return videoApi.querySeriesDetail(new VideoV012API.SeriesId(seriesId));
    }

    private void loadSeries() {
        // Errors go to networkErrorHandler together with noNetwork, and onRetry runs this method
        // again.
        provideValue()
                .thenAcceptAsync(SeriesCourseResultConsumer.create(this), FutureUtils.getExecutor())
                .whenCompleteAsync(FutureUtils.networkErrorHandler(noNetwork), FutureUtils.getExecutor());
    }

    void onResultLoaded(SingleResult<VideoSeriesInfo> result) {
        // An error reply is toasted and leaves every field, seriesInfo included, as it was.
        if (result.toastError(this)) return;
        seriesInfo = result.getResult();
        VideoSeriesInfo.Series series = seriesInfo.video_series;
        seriesHolder.bind(seriesInfo);
        // A missing list becomes an empty one, so the adapter and onCourseItemClick never see
        // null.
        videoList = seriesInfo.video_list == null ? new ArrayList<VideoInfo.Video>() : seriesInfo.video_list;
        adapter.setItems(videoList);
        // Registered users and series off the shelf get no register bar.
        boolean registered = seriesInfo.join_flag == 1;
        llRegister.setVisibility(registered || seriesInfo.isShelveOff() ? View.GONE : View.VISIBLE);
        // The price is set even while the bar is hidden; for a series coin of 30 the label reads
        // 30积分.
        tvRegisterCoins.setText(series.coin + "积分");
    }

    void onCourseItemClick(int position) {
        VideoInfo.Video video = videoList.get(position);
        // The video is marked read before the adapter refresh, so the refreshed row can show that
        // state.
        readState.putValue(video.id, true);
        adapter.notifyDataSetChanged();
        FeaturedCourseActivty.start(this, video.id, false, false);
    }

    @OnClick({R.id.btn_invite, R.id.btn_register})
    public void onViewClicked(View view) {
        // iv_share reaches this handler too; it is handled by onViewClicked().
        if (view.getId() != R.id.btn_invite && view.getId() != R.id.btn_register) return;
        // Clicks before the detail loads, or when checkUserStatus returns false, do nothing.
        if (seriesInfo == null || !DialogUtils.checkUserStatus(this)) return;
        VideoSeriesInfo.Series series = seriesInfo.video_series;
        if (view.getId() == R.id.btn_register) {
            User user = ServiceProvider.getUserManager(this).getUser();
            // Example: with 50 coins and a price of 30 the confirmation is shown; with 20 coins
            // the code falls through with coinNotEnough set to true.
            if (user.coin >= series.coin) {
                DialogUtils.showTwoButtonDialog(this, "报名需要" + series.coin + "积分，确认报名？",
                        "取消", "确认", null, SeriesCourseViewClickListener.create(this));
                return;
            }
            // The flag is kept in a field because onSeriesResultLoaded reads it only when the
            // invitation reply arrives.
            coinNotEnough = true;
        } else {
            coinNotEnough = false;
        }
        // The invite button and the coin-short register path both fetch an invitation first, and
        // the dialog appears only after that reply.
        videoApi.shareInvitation(new VideoV012API.SeriesId(seriesId))
                .thenAcceptAsync(SeriesCourseSeriesConsumer.create(this, series), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * 分享系列课程
     */
    @OnClick(R.id.iv_share)
    public void onViewClicked() {
        if (seriesInfo == null) return;
        VideoSeriesInfo.Series series = seriesInfo.video_series;
        // The link is the share_address resource followed by /shareSeries.html?id= and the series
        // id.
        String url = getString(R.string.share_address) + "/shareSeries.html?id=" + seriesId;
        ShareUtil.shareLink(this,
                ShareUtil.buildShareMedia(this, url, series.title, String.format("我在#仁医邦讲堂#发现了好内容(%s)", series.title), series.list_cover),
                series.brief, new ShareUtil.ShareListener(this));
    }

    void onSeriesResultLoaded(VideoSeriesInfo.Series series, SingleResult<Invitation> result) {
        // The dialog is shown only after an error-free invitation reply; an error reply only
        // produces a toast.
        if (result.toastError(this)) return;
        SeriesRegisterDialog dialog = new SeriesRegisterDialog();
        dialog.putArguments(series, result.getResult(), coinNotEnough);
        dialog.show(getFragmentManager(), "series_register");
    }

    /**
     * The register confirmation was accepted.
     */
    void onDialogViewClick(View view) {
        // The chain runs the enrolment, then whatever stage combineResult returns, then the same
        // consumer that loadSeries uses; a failure at any step goes to
        // FutureUtils.exceptionHandler.
        videoApi.enrollSeries(new VideoV012API.SeriesId(seriesId))
                .thenComposeAsync(SeriesCourseFutureMapper.create(this, new CompletableFuture<>()), FutureUtils.getExecutor())
                .thenAcceptAsync(SeriesCourseResultConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * On an enroll error it returns the never-completed future it was given, which ends the chain
     * after the toast; on success the series detail is loaded again.
     */
    CompletionStage combineResult(CompletableFuture future, SingleResult result) {
        if (result.toastError(this)) return future;
        Toast.makeText(this, "您已成功加入课程！", Toast.LENGTH_SHORT).show();
        // Returning provideValue's request makes the next stage of onDialogViewClick consume a
        // fresh detail reply.
        return provideValue();
    }

    @Override
    public void onRetry() {
        loadSeries();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results come back through this activity, so they are forwarded to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * 列表头部: 封面, 标题, 课时, 简介与专家
     */
    class SeriesHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_expert_details_bar)
        LinearLayout llExpertDetailsBar;
        @BindView(R.id.tv_curr_total_course)
        TextView tvCurrTotalCourse;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tvea_course_intro)
        ExpandText tveaSeriesIntro;
        @BindView(R.id.tvea_expert_intro)
        ExpandText tveaExprtIntro;
        @BindView(R.id.iv_change)
        ImageView ivChange;
        @BindView(R.id.ll_change)
        View llChange;

        SeriesHolder(View view) {
            ButterKnife.bind(this, view);
            // Expands or folds the series intro.
            llChange.setOnClickListener(v -> {
                tveaSeriesIntro.toggle();
                ivChange.setSelected(!ivChange.isSelected());
            });
        }

        void bind(VideoSeriesInfo info) {
            VideoSeriesInfo.Series series = info.video_series;
            ImageLoader.loadBackground(ivCover, series.detail_cover);
            tvTitle.setText(series.title);
            // Example: 3 listed videos of a planned 10 show 已更新3节 / 共10节; a null list counts as 0.
            int current = info.video_list == null ? 0 : info.video_list.size();
            tvCurrTotalCourse.setText("已更新" + current + "节 / 共" + series.video_num + "节");
            tvDate.setText(DateUtils.formatYearMonthDay(series.open_time));
            tveaSeriesIntro.setText(series.brief);
            tveaExprtIntro.setText(series.creator_brief);
            // The expert's card opens the expert's page.
            if (info.expert_info != null) {
                new UserInfoViewHolder(llExpertDetailsBar).bind(info.expert_info);
            }
        }
    }
}
