/*
 * Drives a compact audio player bar. bind or updateDisplay write an AudioBean's title, read count,
 * size, duration and cover into the bound views, and setPlaying swaps the play icon for an
 * animated stop icon. Clicks on the bar open a detail screen, and the play, stop and close buttons
 * forward to the MusicPlayerHelper from ServiceProvider. The keepBean flag set by bind decides
 * whether clicks use the stored audioBean or the helper's current audio.
 */
package com.calnolor.android.ui.common.viewholders;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.helper.MusicPlayerHelper;
import com.calnolor.android.ryapi.bean.AudioBean;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ui.audio.activity.AudioDetailActivity;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.view.LdkCircleProgressBar;

import java.util.Objects;

import ldk.util.logger.Logger;

import android.support.annotation.Nullable;

public class MusicPlayerBarViewHolder {
    /**
     * Cover and close are bound optionally, so layouts without them still bind; code that reads
     * them checks for null first.
     */
    @BindView(R.id.iv_play_bar_cover)
    @Nullable
    ImageView ivPlayBarCover;
    @BindView(R.id.iv_play_bar_close)
    @Nullable
    ImageView ivPlayBarClose;
    @BindView(R.id.tv_play_bar_title)
    TextView tvTitle;
    @BindView(R.id.tv_play_bar_read_num)
    TextView tvPlayBarReadNum;
    @BindView(R.id.tv_play_bar_size)
    TextView tvPlayBarSize;
    @BindView(R.id.tv_play_bar_time)
    TextView tvPlayBarTime;
    @BindView(R.id.iv_play_bar_play)
    ImageView ivPlayBarPlay;
    @BindView(R.id.iv_play_bar_stop)
    ImageView ivPlayBarStop;
    @BindView(R.id.pb_play_bar_progress)
    public LdkCircleProgressBar pbPlayBarProgress;
    public View rootView;
    /**
     * Set only by bind with keepBean true. A later bind with false leaves the previous bean in
     * place, and onPlayClick still uses it.
     */
    public AudioBean audioBean;

    /**
     * Last avatar URL given to the image loader; starting at "-1" makes the first differing avatar
     * load, and repeated updates skip reloading the same URL.
     */
    private String coverUrl = "-1";
    private boolean keepBean;

    public MusicPlayerBarViewHolder(View view) {
        ButterKnife.bind(this, view);
        // Looked up directly rather than bound, so a layout without ll_play_bar_root leaves
        // rootView null and setVisible does nothing.
        rootView = view.findViewById(R.id.ll_play_bar_root);
        if (rootView != null) {
            rootView.setOnClickListener(this::onRootClick);
        }
    }

    void onRootClick(View view) {
        onClickRootView(rootView);
    }

    public void setVisible(boolean isDisplay) {
        if (rootView != null) {
            rootView.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
        }
    }

    public void setPlaying(boolean isPlaying) {
        // The stop icon's drawable must be an AnimationDrawable or this cast throws; the progress
        // bar is shown in both states.
        AnimationDrawable anim = ((AnimationDrawable) ivPlayBarStop.getDrawable());
        pbPlayBarProgress.setVisibility(View.VISIBLE);

        if (isPlaying) {
            ivPlayBarStop.setVisibility(View.VISIBLE);
            ivPlayBarPlay.setVisibility(View.GONE);
            anim.start();
        } else {
            anim.stop();
            ivPlayBarStop.setVisibility(View.GONE);
            ivPlayBarPlay.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_play_bar_content)
    protected void onClickRootView(View v) {
        Context context = v.getContext();

        //保留了AudioBean时直接打开它的详情
        if (keepBean && audioBean != null) {
            AudioDetailActivity.start(context, audioBean.audio_id);
        }
        //点击musicPlayerBarView，打开MusicPlayerHelper当前的audio
        else if (ivPlayBarCover != null) {
            AudioBean bean = ServiceProvider.getMusicPlayerHelper(context).getCurrentAudio();
            if (bean != null) {
                Logger.verbose("MusicPlayerBarViewHolder", "onClickRootView: audioId: %s.", bean.audio_id);
                AudioDetailActivity.start(context, bean.audio_id);
            }
        }
    }

    @OnClick(R.id.iv_play_bar_play)
    protected void onPlayClick(View v) {
        Logger.verbose("MusicPlayer", "onPlayClick");
        // The view's context must be an Activity for this cast, and nothing happens unless
        // checkUserStatus returns true.
        if (DialogUtils.checkUserStatus((Activity) v.getContext())) {
            MusicPlayerHelper helper = ServiceProvider.getMusicPlayerHelper(v.getContext());
            // If the helper already has this holder registered, it plays or resumes. Otherwise the
            // holder starts its own audioBean and passes itself and that id to updateHolder, so a
            // holder with no bean only logs.
            if (helper.isRegistered(this)) {
                helper.playOrResume();
            } else {
                if (audioBean == null) {
                    Logger.error("MusicPlayerBarViewHolder", "bean is null");
                    return;
                }
                helper.playAudio(audioBean);
                helper.updateHolder(this, audioBean.audio_id);
            }
        }
    }

    @Optional
    @OnClick(R.id.iv_play_bar_close)
    protected void onCloseClick(View v) {
        Logger.verbose("MusicPlayerBar", "onCloseClick");
        ServiceProvider.getMusicPlayerHelper(v.getContext()).closePlayer();
    }

    @OnClick(R.id.iv_play_bar_stop)
    protected void onStopClick(View v) {
        //保留了AudioBean时直接打开它的详情
        if (keepBean && audioBean != null) {
            // With a kept bean, tapping the stop icon opens details and never pauses playback.
            AudioDetailActivity.start(v.getContext(), audioBean.audio_id);
        }
        //点击ivPlayBarStop,暂停播放
        else {
            Logger.verbose("MusicPlayer", "onStopClick");
            ServiceProvider.getMusicPlayerHelper(v.getContext()).pauseMusic();
        }
    }

    /**
     * @param keepBean 是否保留AudioBean，
     *                 true： 保存为audioBean，点击时直接打开它的详情
     *                 false：不保存，只更新显示
     */
    public void bind(AudioBean bean, boolean keepBean) {
        this.keepBean = keepBean;
        if (keepBean) {
            this.audioBean = bean;
        }

        updateDisplay(bean);
    }

    public void updateDisplay(AudioBean bean) {
        // bean must be non-null. user_info may be null, in which case the title and cover keep
        // their old values.
        UserInfo info = bean.user_info;

        String readNum = String.valueOf(bean.read_num);
        // Each text is set only when it differs from what the view already shows.
        if (!readNum.equals(tvPlayBarReadNum.getText().toString())) {
            tvPlayBarReadNum.setText(readNum);
        }

        // Size divided by 1024 with two decimals, e.g. 2048 gives "2.00MB" and 1536 gives
        // "1.50MB".
        String readSize = (String.format("%.2f", (bean.size / (float) 1024))) + "MB";
        if (!readSize.equals(tvPlayBarSize.getText().toString())) {
            tvPlayBarSize.setText(readSize);
        }

        String time = String.valueOf("时长" + DateUtils.formatMinutes((int) bean.duration));
        if (!time.equals(tvPlayBarTime.getText().toString())) {
            tvPlayBarTime.setText(time);
        }

        if (info != null) {

            String title = info.name + " | " + bean.title;
            if (!title.equals(tvTitle.getText().toString())) {
                tvTitle.setText(title);
            }

            if (!Objects.equals(coverUrl, info.avatar) && ivPlayBarCover != null) {

                // The 4dp value in pixels is passed four times to loadImage, together with the
                // avatar URL plus a fit-size suffix for 174 by 174.
                int dimen = DensityUtils.dp2px(tvTitle.getContext(), 4.0F);
                ImageLoader.loadImage(ivPlayBarCover, info.avatar + ImageLoader.buildFitSizeSuffix(174, 174),
                        dimen, dimen, dimen, dimen);
                coverUrl = info.avatar;
            }
        }
    }
}
