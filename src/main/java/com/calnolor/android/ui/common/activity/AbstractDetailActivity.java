/*
 * Base screen for a detail page shown as one RecyclerView, whose AdapterManager stacks a
 * post-content header, a counted list of supplementaries and a footer, while one shared video
 * player moves between the video slots. onCreate injects dependencies, builds the favorite API and
 * picture popup, and calls initData. It then sets the layout manager and calls initAdapters before
 * the adapter is attached, so subclasses add their sources inside initAdapters. Header and footer
 * views come from small factory objects that call back into this activity, and the ensure methods
 * build each holder once so header, supplementary adapter and lifecycle share one videoViewHolder.
 * When scrolling stops on Wi-Fi, a player that is no longer fully visible is released and moved to
 * the first fully visible video.
 */
package com.calnolor.android.ui.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.FavoriteRYAPI;
import com.calnolor.android.ryapi.bean.Supplementary;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ui.common.viewholders.VideoLayoutViewHolder;
import com.calnolor.android.ui.main.home.adapter.PostContentViewHolder;
import com.calnolor.android.ui.main.home.viewholders.ApproveRemarkLayoutViewHolder;
import com.calnolor.android.ui.main.home.viewholders.VideoViewHolder;
import com.calnolor.android.ui.quiz.adapter.SupplementaryAdapter;
import com.calnolor.android.ui.quiz.viewholders.SupplementaryViewHolder;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.NetworkUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.UrlSchemeUtil;
import com.calnolor.android.utils.ViewUtils;
import com.calnolor.android.view.LinearLayoutWithEnable;
import com.calnolor.android.view.SupplementaryPicturePopup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ldk.util.logger.Logger;
import app.util.placeholder.AdapterManager;
import app.util.placeholder.CountedAdapterSource;
import app.util.placeholder.PlaceholderAdapterSource;

import retrofit2.Retrofit;

public abstract class AbstractDetailActivity extends Activity implements View.OnTouchListener{

    private static final String TAG = "AbstractDetailActivity";

    protected FavoriteRYAPI favoriteApi;
    protected LinearLayoutWithEnable layoutManager;
    /**
     * Read and reset by applyPendingScroll; any value other than -1 is treated as an adapter
     * position.
     */
    protected int pendingScrollPosition = -1;//待处理scroll位置的标识量，-1为不用处理；
    /**
     * Handed to SupplementaryAdapter when ensureQuizAdapter first creates it.
     */
    protected List<Supplementary> supplementaries = new ArrayList<>();
    protected AdapterManager adapter;
    protected SupplementaryPicturePopup picturePopup;
    protected PostContentViewHolder postContentHolder;
    protected VideoLayoutViewHolder videoViewHolder;
    protected ApproveRemarkLayoutViewHolder remarkHolder;
    protected SupplementaryAdapter quizAdapter;

    @Inject protected UserManager accountManager;
    @Inject protected Retrofit ryClient;

    /**
     * Only the idle state matters, so video placement is worked out once each time a scroll
     * settles, not on every scrolled frame.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                playVideoInView(recyclerView);
            }
        }

        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Order matters here: ryClient is only set by inject, so create must come after it, and
     * getRecyclerView must already return a view once initData has run. The adapter is attached
     * only after initAdapters has added its sources.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setup(this);
        super.onCreate(savedInstanceState);
        AppComponentProvider.getComponent(this).inject(this);
        favoriteApi = ryClient.create(FavoriteRYAPI.class);
        picturePopup = new SupplementaryPicturePopup(this);
        initData();
        layoutManager = new LinearLayoutWithEnable(this);
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AdapterManager();
        initAdapters();
        recyclerView.setAdapter(adapter.getAdapter());
        recyclerView.setOnTouchListener(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    protected abstract void initData();

    @NonNull public abstract RecyclerView getRecyclerView();

    protected abstract void initAdapters();

    /**
     * Adds the post-content header before the supplementary list; playVideoInView treats adapter
     * position 0 as this header, so this source should be the first one added.
     */
    protected void addHeaderItems(){
        adapter.addSource(new PlaceholderAdapterSource(AbstractDetailHeaderFactory.create(this)));
        ensureQuizAdapter();
        adapter.addSource(new CountedAdapterSource(quizAdapter));
    }

    /**
     * Called through AbstractDetailHeaderFactory; the holder is built only once, so later calls
     * return the same item view.
     */
    View createHeaderView(Context context) {
        ensurePostContentHolder();
        return postContentHolder.itemView;
    }

    protected void addFooterItems(){
        adapter.addSource(new PlaceholderAdapterSource(AbstractDetailFooterFactory.create(this)));
    }

    /**
     * Called through AbstractDetailFooterFactory; returns the root view of the single remark
     * holder.
     */
    View createFooterView(Context context) {
        ensureRemarkHolder();
        return remarkHolder.rootView;
    }

    /**
     * Builds the footer holder once and routes its share icon, favorite icon and remark listener
     * back to this activity through small listener objects.
     */
    protected void ensureRemarkHolder() {
        if (null == remarkHolder) {
            remarkHolder = new ApproveRemarkLayoutViewHolder(ApproveRemarkLayoutViewHolder.inflate(getRecyclerView()));
            remarkHolder.ivShare.setOnClickListener(AbstractDetailShareClickListener.create(this));
            remarkHolder.ivFavorite.setOnClickListener(RemarkClickListener.create(this));
            remarkHolder.setRemarkListener(SecondaryClickListener.create(this));
        }
    }

    /**
     * Share clicks arrive here through AbstractDetailShareClickListener and go on to the
     * onDataChanged hook.
     */
    void onShareClick(View view) {
        onDataChanged();
    }

    /**
     * The clicked view is cast to ImageView, so this must only be wired to an ImageView.
     */
    void onFavoriteClick(View view) {
        updateFavoriteState(((ImageView) view));
    }

    /**
     * Passes the footer's remark icon and count to the subclass hook; remarkHolder must already be
     * non-null, which holds once ensureRemarkHolder has run.
     */
    void onScrollIdle(View view) {
        onRemarkIconClick(remarkHolder.ivRemark,remarkHolder.tvRemarkNum);
    }

    /**
     * The three methods below are empty hooks that subclasses override; by default the clicks they
     * receive do nothing.
     */
    protected void onRemarkIconClick(ImageView ivRemark, TextView tvRemarkNum) {}

    protected void updateFavoriteState(ImageView ivFavorite) {}

    protected void onDataChanged() {}

    /**
     * Adds one more placeholder item whose view comes from the shared ContextViewFactory instance.
     */
    protected void addCommentFooter(){
        adapter.addSource(new PlaceholderAdapterSource(ContextViewFactory.getInstance()));
    }

    // Blank view, full width and 250dp high
    static View createSpacer(Context context) {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 250.0F)));
        return view;
    }

    /**
     * Builds the header once and gives it the shared video holder and the picture popup;
     * ensureVideoHolder runs first so the header and the supplementary adapter get the same
     * player.
     */
    protected void ensurePostContentHolder() {
        if (null == postContentHolder) {
            postContentHolder = new PostContentViewHolder(getRecyclerView());
            ensureVideoHolder();
            postContentHolder.setVideoViewHolder(videoViewHolder);
            postContentHolder.setCallback(picturePopup);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The video holder is created lazily, so it may still be null if no header or
        // supplementary adapter was built.
        if(null != videoViewHolder){
            videoViewHolder.resumeIfPaused();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        if(null != videoViewHolder){
            videoViewHolder.pausePlayback();
        }
    }

    private void ensureVideoHolder() {
        if(null == videoViewHolder) {
            videoViewHolder = new VideoLayoutViewHolder(getRecyclerView());
        }
    }

    private void ensureQuizAdapter() {
        // The supplementary adapter also gets the AdapterManager, the same popup as the header and
        // the shared video holder.
        if(null == quizAdapter){
            quizAdapter = new SupplementaryAdapter(supplementaries, adapter);
            quizAdapter.setBottomSheet(picturePopup);
            ensureVideoHolder();
            quizAdapter.setVideoHolder(videoViewHolder);
        }
    }

    /**
     * The request is sent when the user is logged in and the icon is already selected, or else
     * when DialogUtils.checkUserStatus returns true; otherwise nothing happens. The icon's
     * selected state picks the call: selected means delete, unselected means add. The response is
     * handled on the FutureUtils executor, and errors go to its exception handler.
     */
    protected void toggleFavorite(ImageView ivFavorite, String id, String type) {
        boolean isLogin = (ServiceProvider.getUserManager(ivFavorite.getContext()).isLoggedIn() && ivFavorite.isSelected())
                || DialogUtils.checkUserStatus(this);
        if(isLogin){
            // favoriteApi is set in onCreate, but it is rebuilt here if it is null.
            if (null == favoriteApi) {
                favoriteApi = ryClient.create(FavoriteRYAPI.class);
            }
            FavoriteRYAPI.FavoriteBean favoriteBean = new FavoriteRYAPI.FavoriteBean(id, type);
            if(ivFavorite.isSelected()){
                favoriteApi.deleteFavorite(favoriteBean)
                        .thenAcceptAsync(ImageUpdateConsumer.create(this, ivFavorite), FutureUtils.getExecutor())
                        .whenComplete(FutureUtils.exceptionHandler());
            } else {
                favoriteApi.addFavorite(favoriteBean)
                        .thenAcceptAsync(ImageResultConsumer.create(this, ivFavorite), FutureUtils.getExecutor())
                        .whenComplete(FutureUtils.exceptionHandler());
            }
        }
    }

    /**
     * On success the icon is deselected and a success text is shown; on error the icon keeps its
     * state and the server's error description is shown.
     */
    void onCancelFavoriteResult(ImageView ivFavorite, Result result) {
        String msg = result.hasError() ? result.getError().getDesc() : "取消收藏成功";
        if (!result.hasError()) {
            ivFavorite.setSelected(false);
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirror of onCancelFavoriteResult: success selects the icon, an error leaves it as it was and
     * shows the error description.
     */
    void onFavoriteResult(ImageView ivFavorite, Result result) {
        String msg = result.hasError() ? result.getError().getDesc() : "收藏成功";
        if (!result.hasError()) {
            ivFavorite.setSelected(true);
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing off Wi-Fi, and nothing while the player's root layout is still fully inside the
     * list. Otherwise it releases the player and walks the visible children in order. For the item
     * at adapter position 0 it searches the header's video list, and for each
     * SupplementaryViewHolder its own video list. The walk stops at the first child that starts
     * playback.
     */
    protected void playVideoInView(RecyclerView recyclerView) {
        if(!NetworkUtils.isWifi(this)){
            return;
        }
        ServiceProvider.getUserManager(this);
        if (!ViewUtils.isFullyInside(videoViewHolder.rootLayout, recyclerView)) {
            Logger.verbose(TAG,"滑动， 开始查找适当的位置展现");
            videoViewHolder.release();
            for (int ii = 0; ii < recyclerView.getChildCount(); ii++) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(ii));
                // && binds tighter than ||, so each side pairs one holder kind with its own video
                // list.
                if (holder.getAdapterPosition() == 0 && findPlayableVideo(recyclerView, postContentHolder.videoRecyclerView)
                        || holder instanceof SupplementaryViewHolder && findPlayableVideo(recyclerView, ((SupplementaryViewHolder) holder).mVideoRecycler)) {
                    break;
                }
            }
        }
    }

    /**
     * Scans the visible children of one video list and stops at the first VideoViewHolder that
     * starts playing; other holder types are skipped, and an empty list returns false.
     */
    private boolean findPlayableVideo(RecyclerView recyclerView, RecyclerView videoRecycler) {
        boolean playable = false;
        for (int jj = 0; jj < videoRecycler.getChildCount(); jj++) {
            RecyclerView.ViewHolder holder = videoRecycler.getChildViewHolder(videoRecycler.getChildAt(jj));
            if (holder instanceof VideoViewHolder) {
                if(playVideoIfVisible(recyclerView, (VideoViewHolder) holder)){
                    playable = true;
                    break;
                }
            }
        }
        return playable;
    }

    /**
     * A video plays only if its frame lies fully inside the outer list. The shared player is then
     * attached to that frame and plays the URL from the frame's tag, which must be a String or the
     * cast throws.
     */
    private boolean playVideoIfVisible(RecyclerView recyclerView, VideoViewHolder holder) {
        boolean playable = false;
        if (ViewUtils.isFullyInside(holder.flVideo, recyclerView)) {
            videoViewHolder.attachTo(holder.flVideo);
            videoViewHolder.playUrl(UrlSchemeUtil.toHttpUrl((String) holder.flVideo.getTag()), true);
            playable = true;
        }
        return playable;
    }

    /**
     * With an offset of 0 the item's top lines up with the top of the list; if the layout manager
     * is not a LinearLayoutManager the call does nothing.
     */
    protected void scrollToPosition(int position) {
        Logger.verbose(TAG, "scrollToPosition, and position is %d", position);
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position,0);
        }
    }

    //将相应滑动适配到指定位置
    protected void applyPendingScroll(){
        // Clearing the flag after scrolling stops a later call from jumping back to the same
        // position.
        if(pendingScrollPosition != -1) {
            scrollToPosition(pendingScrollPosition);
            pendingScrollPosition = -1;//改变标志位，
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player when the screen goes away; it may never have been created.
        if(null != videoViewHolder) {
            videoViewHolder.release();
        }
    }

    /**
     * Hides the soft keyboard on touch-down and returns false, so the touch is not consumed and
     * the list still scrolls.
     */
    protected boolean handleTouchDown() {
        DensityUtils.hideSoftInput(getRecyclerView());
        return false;
    }

    /**
     * Only ACTION_DOWN is handled; every other touch action falls through unconsumed.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) return handleTouchDown();
        return false;
    }
}
