/*
 * Drives an inline video player inside an inflated layout and registers itself as the player's
 * completion, error, info and prepared listener. Playback starts from playUrl, the big play
 * button, the continue button or resumeIfPaused. Each of these starts, and each seek, posts a play
 * message to a Handler. While a control panel is bound, that Handler refreshes the time text, the
 * small play button and the seek bar every 200 ms, until completion or release removes the
 * message. Network checks gate starting and buffering: having no network, or leaving WIFI, pauses
 * playback and shows the error layout, whose continue button restarts playback.
 */
package com.calnolor.android.ui.common.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.ijkplayer.widget.IjkVideoView;
import com.calnolor.android.R;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.NetworkUtils;

import ldk.util.logger.Logger;

import app.util.radioview.RadioFrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放视频窗口的 ViewHolder.
 *
 * @see VideoControlViewHolder
 */
public class VideoLayoutViewHolder implements IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    private static final String TAG = "VideoLayoutViewHolder";
    /** 播放器是否有声音 **/
    private boolean soundEnabled = false;
    /**
     * These views are assigned by VideoLayoutViewHolder_ViewBinding when ButterKnife.bind runs in
     * the constructor, and they are set back to null by its unbind.
     */
    @BindView(R.id.ijk_video_view) IjkVideoView mIjkVideoView;
    @BindView(R.id.ll_error_container) LinearLayout lvErrorLayout;
    @BindView(R.id.tv_go_on) TextView tvGoOn;
    @BindView(R.id.tv_error) TextView tvError;
    /** 大的播放按钮 */
    @BindView(R.id.iv_video_play) ImageView ivPlay;
    @BindView(R.id.inner_radio_frame_layout) RadioFrameLayout innerFrameLayout;
    @BindView(R.id.pb_loading_video) ProgressBar mVideoProgress;

    /**
     * The root view that attachTo moves between parents and that detachFromParent removes.
     */
    public RadioFrameLayout rootLayout;

    /**
     * 暂停时如果正在播放就标志上, 恢复时继续播放
     * @see #resumeIfPaused()
     */
    private boolean resumeOnShow = false;
    /**
     * Records whether playback was started on WIFI, so that onInfo can pause when buffering begins
     * after the connection has moved to mobile data.
     */
    private boolean onWifi = false;

    /**
     * 视频控制器, 已被操作时通知 holder 做 UI 更新
     * @see #bindControlHolder(VideoControlViewHolder)
     * @see #updateProgressUi()
     */
    private VideoControlViewHolder controlHolder;

    public VideoLayoutViewHolder(ViewGroup root) {
        // The cast requires the root of layout_video to be a RadioFrameLayout.
        rootLayout = (RadioFrameLayout) DensityUtils.inflate(root, R.layout.layout_video);
        ButterKnife.bind(this, rootLayout);

        // 播放器初始配置
        mIjkVideoView.setAspectRatio(0);
        // All four player callbacks come back to this object, so the error layout, spinner and
        // progress loop are managed only from here.
        mIjkVideoView.setOnCompletionListener(this);
        mIjkVideoView.setOnErrorListener(this);
        mIjkVideoView.setOnPreparedListener(this);
        mIjkVideoView.setOnInfoListener(this);

        // The Handler takes the Looper of the constructing thread, so the holder must be created
        // on a thread that has one, normally the main thread.
        messageHandler = new PlaybackHandler();
    }

    /**
     * 点击播放按钮时开始播放
     */
    @OnClick(R.id.iv_video_play)
    protected void onPlayClick(View v) {
        // Hides the big play button before starting, so it does not cover the video.
        v.setVisibility(View.GONE);
        // Refreshes the network type at each manual start, because onInfo compares later buffering
        // against it.
        onWifi = NetworkUtils.isWifi(v.getContext());
        mIjkVideoView.start();
        // Starts the progress refresh loop in PlaybackHandler.
        messageHandler.sendEmptyMessage(messageHandler.playMessage);
    }

    /**
     * 绑定视频控制器面板
     */
    public void bindControlHolder(VideoControlViewHolder controlHolder) {
        this.controlHolder = controlHolder;
        if (this.controlHolder != null) {
            // The selected state that this listener tests is set from isPlaying by
            // updateProgressUi, so a selected button means the video is currently playing.
            this.controlHolder.ivPlaySmall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开 / 停止视频
                    if (v.isSelected()) {
                        // This pauses the player directly, unlike pausePlayback, so resumeOnShow
                        // is not set here.
                        mIjkVideoView.pause();
                        ivPlay.setVisibility(View.VISIBLE);
                    } else {
                        // Passing ivPlay means onPlayClick hides the big button and reads the
                        // Context from it.
                        onPlayClick(ivPlay);
                    }
                }
            });

            this.controlHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // 只处理用户操作引起的进度变化, 延迟 200ms 跳转
                    if (fromUser) {
                        // Debounces user drags: each change cancels the pending seek and re-posts
                        // one carrying the new percent, so only a value that stays unchanged for
                        // 200 ms is applied. For example, 30, 45 and then 60 inside that window
                        // give a single seek to 60.
                        messageHandler.removeMessages(messageHandler.seekMessage);
                        Message msg = Message.obtain(messageHandler);
                        msg.what = messageHandler.seekMessage;
                        msg.arg1 = progress;
                        messageHandler.sendMessageDelayed(msg, 200L);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    /**
     * 按百分比跳转到视频的对应位置并继续播放.
     * @see #messageHandler
     */
    private void seekToProgress(int progress) {
        ivPlay.setVisibility(View.GONE);
        // Multiplies before dividing, so the percent is not lost to integer division; with a
        // duration of 120000 ms and a progress of 25, the seek goes to 30000 ms.
        int newPosition = mIjkVideoView.getDuration() * progress / 100;
        Logger.verbose(TAG, "用户拖动了进度条, progress is %d", progress);
        mIjkVideoView.seekTo(newPosition);
        // Dragging also resumes a paused video, and the play message restarts the refresh loop.
        if (!mIjkVideoView.isPlaying()) mIjkVideoView.start();
        messageHandler.sendEmptyMessage(messageHandler.playMessage);
    }

    /**
     * 播放新的 url
     * @param checkNetwork 是否检查网络状态
     */
    public void playUrl(String url, boolean checkNetwork) {
        Logger.verbose(TAG, "start play url is : %s", url);
        // Stops the current stream first, so the new path replaces it.
        mIjkVideoView.stopPlayback();
        mIjkVideoView.setVideoPath(url);

        if (!checkNetwork) {
            // Without the network check onWifi keeps its old value, so buffering checks compare
            // against the last start that did check.
            startPlayback();
        } else {
            Context ctx = mIjkVideoView.getContext();
            boolean networkAvailable = NetworkUtils.isNetworkAvailable(ctx);
            if (networkAvailable) {
                if (NetworkUtils.isWifi(ctx)) {
                    onWifi = true;
                    startPlayback();
                } else {
                    onWifi = false;
                    // On mobile data the video is only loaded and does not start; the continue
                    // button in the error layout starts it through onClickGoto.
                    showError("正在使用非WIFI网络， 播放将使用流量", true);
                }
            } else {
                showError("网络连接异常", true);
            }
        }
    }

    private void startPlayback() {
        // The spinner shown here stays visible until onPrepared or the end of buffering hides it.
        mIjkVideoView.start();
        messageHandler.sendEmptyMessage(messageHandler.playMessage);
        mVideoProgress.setVisibility(View.VISIBLE);
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    /**
     * 更新根 view 的宽高比, 为 -1 时内部的 RadioFrameLayout 也设为 -1.
     * @param ratio 根 RadioFrameLayout 设置的宽高比
     */
    public void setFrameRatio(int ratio) {
        rootLayout.setWidthHeightRadio(ratio);
        // Only -1 is passed on to the inner layout; other ratios leave the inner layout's ratio as
        // it was.
        if (ratio == -1) {
            innerFrameLayout.setWidthHeightRadio(-1.0F);
        }
    }

    /**
     * 将根 view 移动到指定的父 view 中
     */
    public void attachTo(ViewGroup toParent) {
        // This runs before the early return, so the big button is hidden even when the parent does
        // not change.
        ivPlay.setVisibility(View.GONE);
        ViewGroup oldParent = (ViewGroup) rootLayout.getParent();
        if (oldParent == toParent) return;
        if (oldParent != null) {
            // The view has to leave its old parent first, because addView rejects a child that
            // already has a parent.
            oldParent.removeView(rootLayout);
        }
        toParent.addView(rootLayout);
    }

    @OnClick(R.id.tv_error)
    protected void onErrorClick(View v) {
        Logger.verbose(TAG, "onErrorClick");
    }

    // 播放完成
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        Logger.verbose(TAG, "onCompletion");
        // Refreshes the panel first, then forces the current time to equal the total and the bar
        // to 100, so the panel shows the end whatever position the player last reported.
        updateProgressUi();
        if (controlHolder != null) {
            controlHolder.tvCurrent.setText(controlHolder.tvTotal.getText());
            controlHolder.seekBar.setProgress(100);
        }
        // 终止进度绘制
        messageHandler.removeMessages(messageHandler.playMessage);
        if (controlHolder != null) {
            // The big replay button appears only when a control panel is bound.
            ivPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 从父 view 中移除根 view, 并清除父 view 的背景色.
     */
    private void detachFromParent() {
        ViewGroup oldParent = (ViewGroup) rootLayout.getParent();
        if (oldParent != null) {
            // Clears the old parent's background as well as removing the view from it.
            oldParent.setBackgroundColor(Color.TRANSPARENT);
            oldParent.removeView(rootLayout);
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        Logger.error(TAG, "player on info: %d.", what);
        updateProgressUi();
        // Every error code shows the same network message with the continue button, and the return
        // value is false.
        showError("网络连接异常", true);
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        Logger.verbose(TAG, "onPrepared: %b", soundEnabled);
        mVideoProgress.setVisibility(View.GONE);
        // Without a control panel the video loops, so a panel-less preview repeats; with a panel
        // it stops at the end and onCompletion shows the play button.
        if (controlHolder == null) {
            iMediaPlayer.setLooping(true);
        } else {
            iMediaPlayer.setLooping(false);
        }

        // Mutes unless setSoundEnabled(true) was called before preparation; when sound is enabled
        // the volume is left as the player set it.
        if (!soundEnabled) {
            iMediaPlayer.setVolume(0f, 0f);
        }
    }


    public void showError(String error, boolean visible) {
        // A null error is accepted when hiding, because the text is only set when visible is true;
        // the spinner is hidden in both cases.
        lvErrorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) tvError.setText(error);
        mVideoProgress.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_go_on)
    public void onClickGoto(View v) {
        Logger.verbose(TAG, "点击了继续播放");

        // Without a network the click does nothing and the error layout stays visible.
        if (NetworkUtils.isNetworkAvailable(v.getContext())) {
            onWifi = NetworkUtils.isWifi(v.getContext());
            showError(null, false);
            startPlayback();
            // startPlayback has just shown the spinner, and this line hides it again.
            mVideoProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        Logger.verbose(TAG, "onInfo, and what is %d", what);
        switch (what) {
            // At the start of buffering, losing the network, or having started on WIFI and now
            // being off it, pauses with a message; otherwise the spinner is shown.
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                Logger.verbose(TAG, "播放器开始缓存");
                if (!NetworkUtils.isNetworkAvailable(mIjkVideoView.getContext())) {
                    pausePlayback();
                    showError("网络连接异常", true);
                } else if (onWifi && !NetworkUtils.isWifi(mIjkVideoView.getContext())) {
                    pausePlayback();
                    showError("正在使用非WIFI网络， 播放将使用流量", true);
                } else {
                    mVideoProgress.setVisibility(View.VISIBLE);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                Logger.verbose(TAG, "播放器缓存结束");
                mVideoProgress.setVisibility(View.GONE);
                break;
        }
        // Returns true for every info code, including codes not handled here.
        return true;
    }

    /**
     * 暂停播放, 如果暂停前正在播放则记下以便恢复.
     */
    public void pausePlayback() {
        // The flag is only ever set here and only cleared by resumeIfPaused, so several pauses
        // followed by one resume restart playback once.
        if (mIjkVideoView.isPlaying()) resumeOnShow = true;
        mIjkVideoView.pause();

        if (controlHolder != null) updateProgressUi();
    }

    public void resetSurface() {
        mIjkVideoView.release(true);
    }

    /**
     * 如果之前暂停时正在播放, 则继续播放; 非 WIFI 网络时给出提示.
     */
    public void resumeIfPaused() {
        if (resumeOnShow) {
            // This local variable shadows the field, so the onWifi field is not updated on this
            // path.
            boolean onWifi = NetworkUtils.isWifi(mIjkVideoView.getContext());
            if (onWifi) {
                startPlayback();
            } else {
                showError("正在使用非WIFI网络， 播放将使用流量", true);
            }
            // The flag is cleared even when only the mobile-data prompt was shown, so a later call
            // does not resume; the continue button is the remaining way to start.
            resumeOnShow = false;
        }
    }

    /**
     * 更新时间显示，播放按钮的样式和进度条
     *
     * @see PlaybackHandler
     */
    private void updateProgressUi() {
        if (controlHolder != null) {
            // Example: a position of 45000 ms and a duration of 180000 ms give times of 45 s and
            // 180 s and a progress of 45000*100/180000 = 25.
            controlHolder.ivPlaySmall.setSelected(mIjkVideoView.isPlaying());
            int currentMillis = mIjkVideoView.getCurrentPosition();
            controlHolder.tvCurrent.setText(DateUtils.formatMinutes(currentMillis / 1000));
            int duration = mIjkVideoView.getDuration();
            controlHolder.tvTotal.setText(DateUtils.formatMinutes(duration / 1000));
            // The duration is 0 before the player knows it, and skipping the bar then avoids a
            // division by zero.
            if (duration != 0) {
                controlHolder.seekBar.setProgress(currentMillis * 100 / duration);
            }
        }
    }

    /**
     * 停止播放, 从父 view 中移除并停止进度更新.
     */
    public void release() {
        mIjkVideoView.stopPlayback();
        detachFromParent();
        // Removing the play message stops the refresh loop; a pending seek message is not removed.
        messageHandler.removeMessages(messageHandler.playMessage);
    }

    /**
     * 控制层的信号处理
     */
    private PlaybackHandler messageHandler;
    /**
     * 进度条的一些事件更新类
     */
    private class PlaybackHandler extends Handler {
        /**
         * These are constant-valued finals, which is what lets them serve as case labels. play
         * drives the refresh loop, and seek carries the percent in arg1.
         */
        public final int playMessage = 10;
        public final int seekMessage = 11;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case playMessage:
                    // Removing first keeps at most one play message queued, even when several
                    // start paths post one in quick succession.
                    messageHandler.removeMessages(playMessage);
                    if (controlHolder != null) {
                        updateProgressUi();
                        // The message re-posts itself only while a control panel is bound; without
                        // a panel the loop ends after this pass.
                        messageHandler.sendEmptyMessageDelayed(playMessage,200);
                    }
                    break;
                case seekMessage:
                    messageHandler.removeMessages(seekMessage);
                    // Runs on the Handler's thread, 200 ms after the last drag.
                    seekToProgress(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    }
}
