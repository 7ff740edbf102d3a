/*
 * Shows one audio item's detail page: title, HTML body, author info, a music player bar, the
 * praise count and a paged comment list, with pull-to-refresh, load-more and a bottom input panel
 * for comments and replies. onCreate binds the views and builds the list chain: AdapterManager
 * sources wrapped in a LoadMoreAdapterWrapper. It then calls loadAudio, whose success calls
 * bindAudio and then loadRemarks(true). The remarks list is shared with RemarkAdapter, so changes
 * to it show after notifyDataSetChanged. audio stays null until the first successful load. Network
 * futures run their callbacks on the FutureUtils executor.
 */
package com.calnolor.android.ui.audio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Unit;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.helper.PermissionHelper;
import com.calnolor.android.helper.ResultCallback2;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.AudioRYAPI;
import com.calnolor.android.ryapi.bean.AudioBean;
import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ryapi.bean.GenericRemark;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.activity.RemarkDetailActivity;
import com.calnolor.android.ui.common.viewholders.MusicPlayerBarViewHolder;
import com.calnolor.android.ui.main.home.adapter.BaseRemarkAdapter;
import com.calnolor.android.ui.main.home.adapter.DetailInputPanelAdapter;
import com.calnolor.android.ui.main.home.adapter.PostRemarkViewHolder;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;
import com.calnolor.android.ui.main.home.viewholders.DetailInputPanelViewHolder;
import com.calnolor.android.utils.CountFormatter;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.ShareUtil;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.NoNetworkView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import app.util.loadmore.LoadMoreAdapterWrapper;
import ldk.util.logger.Logger;
import app.util.placeholder.AdapterManager;
import app.util.placeholder.CountedAdapterSource;
import app.util.placeholder.PlaceholderAdapterSource;
import ldk.util.scrollviews.TwoChildScrollView;
import ldk.util.slipview.SlipRootView;

public class AudioDetailActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreAdapterWrapper.OnLoadMoreListener {
    private static final String TAG = "AudioDetailActivity";
    @BindView(R.id.no_network)
    NoNetworkView mNoNetworkView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.ll_input)
    LinearLayout mInputContainer;

    private TextView tvTitle;

    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * 底部悬浮面板
     */
    private DetailInputPanelAdapter inputPanel;
    private PermissionHelper permissionHelper;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.slip_root_view)
    SlipRootView mSlipRootView;

    private LoadMoreAdapterWrapper remarkListAdapter;

    /**
     * 评论列表的头部
     */
    private PostRemarkViewHolder remarkHeader;

    private UserInfoViewHolder userInfoViewHolder;
    private MusicPlayerBarViewHolder musicPlayerBar;

    private PlaceholderAdapterSource noRemarkFooter;

    private AdapterManager adapterManager;

    /**
     * The id travels as the "audio_id" extra, which onCreate reads back into audioId.
     */
    public static void start(Context context, String audioId) {
        Intent intent = new Intent(context, AudioDetailActivity.class);
        intent.putExtra("audio_id", audioId);
        context.startActivity(intent);
    }

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_approve)
    TextView tvApprove;

    @BindView(R.id.two_child_scroll_view)
    TwoChildScrollView twoChildScrollView;

    @BindView(R.id.ll_layout_audio_detail)
    LinearLayout mTopHeaderLayout;

    private AudioRYAPI audioApi;
    private String audioId;

    @Nullable
    private AudioBean audio;

    /**
     * The same list instance is passed to RemarkAdapter, so adding to or clearing remarks changes
     * what the adapter shows.
     */
    private List<CommonRemark> remarks = new ArrayList<>();
    private RemarkAdapter remarkAdapter = new RemarkAdapter(this, remarks);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the translucent status bar is in place before the content
        // view is set.
        StatusBarUtils.setTranslucent(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_detail);
        // Fills every @BindView field; each later view access depends on this having run.
        ButterKnife.bind(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colore93a3a);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        audioId = getIntent().getStringExtra("audio_id");

        audioApi = ServiceProvider.getRetrofit(this).create(AudioRYAPI.class);

        adapterManager = new AdapterManager();



        tvTitle = (TextView)mTopHeaderLayout.findViewById(R.id.tv_title);
        userInfoViewHolder = new UserInfoViewHolder(mTopHeaderLayout);
        musicPlayerBar = new MusicPlayerBarViewHolder(findViewById(R.id.ll_music_bar));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        setupRemarkList();
        // The adapter resolves positions through the manager, because its rows follow the header
        // and placeholder rows in the combined adapter.
        remarkAdapter.setPositionResolver(adapterManager);
        // The manager's adapter is taken only after setupRemarkList has added all sources, so the
        // wrapper sees the full chain.
        remarkListAdapter = new LoadMoreAdapterWrapper(adapterManager.getAdapter());
        mRecyclerView.setAdapter(remarkListAdapter);

        // loadAudio calls setLoading on remarkListAdapter, so it must run after the wrapper is
        // created.
        loadAudio();
        audioApi.readAudio(new AudioRYAPI.AudioRequest(audioId));


        permissionHelper = new PermissionHelper(this);
        // A null parent means a top-level comment; otherwise the reply is attached to the parent's
        // inner Remark.
        inputPanel = new DetailInputPanelAdapter(this, new DetailInputPanelViewHolder(mInputContainer), permissionHelper) {
            @Override
            public String getHintText() {
                return "说说我的看法";
            }

            @Override
            public void sendRemark(String content, final CommonRemark parent, List<String> images) {
                CommonRemark.Remark parentRemark = null;
                if (parent != null) {
                    parentRemark = parent.getRemark();
                }
                inputPanel.addAudioRemark(audioId, content, parentRemark, images, new ResultCallback2<String>() {
                    @Override
                    public void onSuccess(String remarkId) {
                        // A non-null id means the post succeeded. A local remark is then built so
                        // the list updates without a reload. Only top-level comments are inserted,
                        // at index 0; replies are not added to remarks here.
                        if (remarkId != null) {
                            GenericRemark remark = new GenericRemark();
                            CommonRemark.fakeRemark(AudioDetailActivity.this, remark, parent, content, images);
                            if (parent == null) {
                                remarks.add(0, remark);
                            }
                            if (audio != null) {
                                // Adds one to the loaded count to decide whether the empty
                                // placeholder shows. For example, a loaded remark_num of 0 gives
                                // 1, which hides it.
                                int count = audio.remark_num + 1;
                                updateRemarkCount(count);
                            }
                            remarkAdapter.notifyDataSetChanged();
                        } else {
                            // A null id only closes the panel and adds nothing.
                            hideInputPanel();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {

                    }
                });
            }
        };

        remarkListAdapter.setLoadMoreListener(this);

        // Starts with the bottom bar showing and the input collapsed. It must follow the
        // inputPanel assignment, because hideInputPanel calls sendAndReset on it.
        hideInputPanel();

        // Lets the content FrameLayout take focus before its children, which keeps focus off the
        // embedded views.
        flContent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        twoChildScrollView.setOnScrollChanged(this::updateRefreshEnabled);
    }

    /**
     * Allows pull-to-refresh only while the first scroll child is at its top, so a downward drag
     * inside scrolled content scrolls instead of refreshing. It returns null as the Unit result of
     * the Kotlin callback.
     */
    Unit updateRefreshEnabled() {
        mSwipeRefreshLayout.setEnabled(twoChildScrollView.firstScrollToTop());
        return null;
    }

    public String getAudioId() {
        return audioId;
    }

    @OnTouch(R.id.fl_content)
    protected boolean onTouchContent(View v, MotionEvent event) {
        // Only the initial touch-down closes the panel. Returning true consumes the touch only
        // when the panel was open, so ordinary taps keep flowing to the content.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            Logger.verbose(TAG, "onTouchContent");
            return hideInputPanel();
        }else {
            return false;
        }
    }



    /**
     * Returns whether the input was visible before hiding, which lets callers tell if the tap or
     * key actually closed something.
     */
    private boolean hideInputPanel() {
        boolean visible = mInputContainer.getVisibility() == View.VISIBLE;
        llBottomBar.setVisibility(View.VISIBLE);
        mInputContainer.setVisibility(View.GONE);
        inputPanel.sendAndReset();
        DensityUtils.hideSoftInput(llBottomBar);
        return visible;
    }

    private void showInputPanel(boolean showKeyboard) {
        llBottomBar.setVisibility(View.GONE);
        mInputContainer.setVisibility(View.VISIBLE);

        // Replies open the panel without the keyboard, so the saved draft is restored only when
        // the keyboard is requested.
        if (showKeyboard) {
            DensityUtils.showSoftInput(this);
            inputPanel.restoreDraft();
        }
    }

    private void setupRemarkList() {
        remarkHeader = new PostRemarkViewHolder(mRecyclerView);
        remarkHeader.tvName.setText("留言评论");
        // Changing the sort reloads comments from offset 0.
        remarkHeader.onSortChanged = new Runnable() {
            @Override
            public void run() {
                loadRemarks(true);
            }
        };

        // This placeholder is shown or hidden by updateRemarkCount to mark an empty comment list.
        noRemarkFooter = new PlaceholderAdapterSource(this::createEmptyView);

        // Sources are added in order: comment header, empty-list placeholder, then the comment
        // rows.
        adapterManager.addSource(new PlaceholderAdapterSource(this::createHeaderView));
        adapterManager.addSource(noRemarkFooter);
        adapterManager.addSource(new CountedAdapterSource(remarkAdapter));
    }

    View createEmptyView(Context context) {
        return DensityUtils.inflate(mRecyclerView, R.layout.layout_no_remark);
    }

    View createHeaderView(Context context) {
        return remarkHeader.itemView;
    }

    // =========================================================================================
    // 加载数据
    // =========================================================================================
    private void loadAudio() {
        // The loading flag stays on across the audio request and the comment request that follows
        // it.
        remarkListAdapter.setLoading(true);
        // onAudioError is chained with whenCompleteAsync, so it runs after both success and
        // failure; on success its error argument is null. Exceptions thrown inside onAudioLoaded
        // also reach it.
        audioApi.audioDetail(new AudioRYAPI.AudioRequest(audioId)).thenAcceptAsync(this::onAudioLoaded, FutureUtils.getExecutor()).whenCompleteAsync(this::onAudioError, FutureUtils.getExecutor());
    }

    void onAudioLoaded(SingleResult<AudioBean> singleResult) {
        // A true return is treated as a failed result, so only the loading flag is cleared and no
        // comments are requested.
        if (!singleResult.toastError(AudioDetailActivity.this)){
            bindAudio(singleResult.getResult());
            loadRemarks(true);
        }else {
            remarkListAdapter.setLoading(false);
        }
    }

    void onAudioError(Void r, Throwable error) {
        // Stops the refresh spinner in every outcome, since onRefresh also goes through loadAudio.
        // The loading flag is cleared only on error, because on success loadRemarks has taken it
        // over.
        mSwipeRefreshLayout.setRefreshing(false);
        if (error != null) {
            remarkListAdapter.setLoading(false);
        }
        FutureUtils.networkErrorHandler(mNoNetworkView).accept(r, error);
    }

    /**
     * A refresh starts at offset 0; otherwise it continues after what is already loaded. For
     * example, with 20 remarks held, the next page asks for offset 20 and size 10. noMore is reset
     * before each request.
     */
    private void loadRemarks(final boolean refresh) {
        final int pageSize = 10;
        int offset = refresh ? 0 : remarks.size();
        remarkListAdapter.setLoading(true);
        remarkListAdapter.setNoMore(false);
        AudioRYAPI.AudioPagerRequest request = new AudioRYAPI.AudioPagerRequest(audioId, offset, pageSize);
        // Sends the header's current sort choice with the page request.
        request.if_default = remarkHeader.defaultSort;
        audioApi.queryRemarkList(request).thenAcceptAsync(listResult -> onRemarksLoaded(refresh, pageSize, (ListResult) listResult), FutureUtils.getExecutor()).whenCompleteAsync(this::onRemarksError, FutureUtils.getExecutor());
    }

    void onRemarksLoaded(boolean refresh, int pageSize, ListResult<CommonRemark> listResult) {
        if (!listResult.toastError(AudioDetailActivity.this)) {
            List<CommonRemark> remarkList = listResult.getList();
            // A refresh clears the old rows only after a successful response, so a failed refresh
            // keeps the current list.
            if (refresh) {
                remarks.clear();
            }
            // A short page ends paging. If 7 rows come back for a page size of 10, noMore is set
            // and no further load-more is triggered.
            if (remarkList.size() < pageSize) {
                remarkListAdapter.setNoMore(true);
            }
            remarks.addAll(remarkList);
            remarkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any failure stops further load-more. The loading flag is cleared after both success and
     * failure.
     */
    void onRemarksError(Void r, Throwable error) {
        if (error != null) {
            remarkListAdapter.setNoMore(true);
        }
        remarkListAdapter.setLoading(false);
        FutureUtils.networkErrorHandler(mNoNetworkView).accept(r, error);
    }


    /**
     * Storing the bean enables sharing and the comment-count update after posting, both of which
     * check audio for null.
     */
    private void bindAudio(AudioBean audioBean) {
        this.audio = audioBean;
        tvTitle.setText(audioBean.title);

        // The HTML body is given as inline data, with UTF-8 declared in the MIME type.
        mWebView.loadData(audioBean.html_content,"text/html; charset=UTF-8", null);

        // Author fields are filled only when user_info is present; the creation time is always
        // set.
        if (audioBean.user_info  != null){
            userInfoViewHolder.bind(audioBean.user_info);
            userInfoViewHolder.tvUserInfoJob.setText(audioBean.user_info.another_name);
            userInfoViewHolder.tvUserInfoHospital.setText(audioBean.user_info.hospital_name);
        }

        userInfoViewHolder.setTime(audioBean.create_time);

        // 更新音频播放条
        musicPlayerBar.updateDisplay(audioBean);
        musicPlayerBar.audioBean = audioBean;

        // The selected state of the praise view records whether the user has already praised;
        // onApproveClick reads it back.
        tvApprove.setSelected(audioBean.is_praised);
        tvApprove.setText(CountFormatter.formatCountOrDefault(audioBean.praise_num, "赞同"));
        updateRemarkCount(audioBean.remark_num);
    }

    /**
     * A count of zero or less shows the empty placeholder. For example, 0 shows it and 3 hides it.
     */
    private void updateRemarkCount(int count) {
        if (count <= 0) {
            noRemarkFooter.show();
        }else {
            noRemarkFooter.hide();
        }
    }

    @Override
    public void onBackPressed() {
        // A GONE bottom bar means the input panel is open, so Back closes the panel instead of
        // leaving the screen.
        if (llBottomBar.getVisibility() == View.GONE){
            hideInputPanel();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding here and unbinding in onPause with the same audioId ties the player bar to
        // playback only while the screen is in the foreground.
        ServiceProvider.getMusicPlayerHelper(this).bindHolder(musicPlayerBar, audioId);
    }

    @OnClick(R.id.tv_comment)
    protected void onClickComment(View view) {
        // Opening the input goes through the user-status check first.
        if (DialogUtils.checkUserStatus(AudioDetailActivity.this)){
            showInputPanel(true);
        }
    }

    @OnClick(R.id.tv_picture)
    protected void onPictureClick(View view) {
        if (DialogUtils.checkUserStatus(AudioDetailActivity.this)) {
            showInputPanel(true);
            inputPanel.pickImage();
        }
    }

    @OnClick(R.id.tv_approve)
    protected void onApproveClick(final View v) {
        if (DialogUtils.checkUserStatus(AudioDetailActivity.this)) {
            // The state before the request decides the toggle direction once the server answers.
            final boolean approved = v.isSelected();
            audioApi.approveAudio(new AudioRYAPI.AudioRequest(audioId)).thenAcceptAsync(result -> onApproveResult(v, approved, result), FutureUtils.getExecutor()).whenCompleteAsync((r, error) -> FutureUtils.exceptionHandler().accept(r, error), FutureUtils.getExecutor());
        }
    }

    void onApproveResult(View v, boolean approved, Result result) {
        if (!result.toastError(AudioDetailActivity.this)) {
            // On success the selection flips. If it was already praised, the count drops by one
            // and the cancel toast shows; otherwise the count goes up by one.
            v.setSelected(!approved);
            if (approved) {
                CountFormatter.addToCount(tvApprove, -1, "赞同");
            }else {
                CountFormatter.increment(tvApprove);
            }
            Toast.makeText(this, approved ? "取消赞同该内容" : "赞同该内容", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.tv_share)
    protected void onShareClick(View view) {
        if (audio != null) {
            // The share link is the share_address resource plus the audio id. The summary falls
            // back to the title when the plain-text content is empty. Nothing is shared before the
            // audio has loaded.
            String url = getString(R.string.share_address) + "/audioShare.html?id=" + audioId;
            String title = audio.title;
            String text = String.format("我在#康友圈#发现了好内容%s", title);
            String summary = audio.text_content;
            if (TextUtils.isEmpty(summary)) {
                summary = audio.title;
            }
            ShareUtil.shareLink(this, ShareUtil.buildShareMedia(this, url, title, text, null), summary, new ShareUtil.ShareListener(AudioDetailActivity.this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the helper the input panel uses, for example for
        // image picking.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the input panel and the share SDK. A successful return from the comment
        // detail screen also reloads comments from the start.
        inputPanel.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult( requestCode, resultCode, data);
        if (requestCode == RemarkDetailActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            loadRemarks(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputPanel.showPanel();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ServiceProvider.getMusicPlayerHelper(this).unbindHolder(musicPlayerBar, audioId);
        inputPanel.hidePanel();
    }

    @Override
    public void onLoadMore() {
        // Load-more is skipped during a pull refresh, so a page based on the old list size is not
        // appended while the list is being replaced.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            loadRemarks(false);
        }
    }

    // =========================================================================================
    // 下拉刷新
    // =========================================================================================
    @Override
    public void onRefresh() {
        Logger.verbose(TAG, "刷新数据");
        // Refresh reloads the audio, and its success reloads comments from offset 0.
        loadAudio();
    }


    /**
     * An inner class that uses the activity's inputPanel and showInputPanel to reply to a tapped
     * comment.
     */
    private class RemarkAdapter extends BaseRemarkAdapter {

        public RemarkAdapter(Context context, List<CommonRemark> remarks) {
            super(context, remarks);
        }

        @Override
        protected void handleRemark(CommonRemark remark) {
            // The panel opens, without the keyboard, only when the input panel accepts the comment
            // as a reply target.
            if (inputPanel.replyTo(remark)) {
                showInputPanel(false);
            }
        }

        @Override
        protected void onApproveChanged(boolean approved) {
            // Only a toast is shown here; the approve request itself is made by the base adapter.
            Toast.makeText(AudioDetailActivity.this, approved ? "赞同该评论" : "取消赞同该评论", Toast.LENGTH_SHORT).show();
        }
    }
}
