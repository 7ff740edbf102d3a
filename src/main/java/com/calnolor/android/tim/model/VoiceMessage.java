/*
 * Renders a voice chat message and plays its audio when the user taps it. A message comes either
 * from a TIM SDK message, which sets mTIMMessage, or from a TIMMsgBody plus User, which sets
 * mTimMsgBody. show reads the duration from whichever source is present and wires the tap handler.
 * A tap first asks for storage permission, then plays either the downloaded TIM sound file or a
 * server URL. Both paths end in playAudioWithPath, which drives the shared AudioPlayerHelper and
 * switches the speaker icon between its playing and idle drawables.
 */
package com.calnolor.android.tim.model;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnolor.android.R;
import com.calnolor.android.api.OssUploader;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.helper.AudioPlayerHelper;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.FileUtils;
import com.calnolor.android.utils.PermissionUtils;
import com.tencent.TIMCallBack;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;

import java.io.File;

import java8.util.function.Consumer;

import ldk.util.logger.Logger;

/**
 * 声音消息
 */

public class VoiceMessage extends BaseMessage {
    private static final String TAG = "VoiceMessage";

    public VoiceMessage(TIMMessage message) {
        super(message);
    }

    public VoiceMessage(TIMMsgBody body, User user) {
        super(body, user);
    }

    /**
     * Both branches assume the source holds sound data: element 0 must be a TIMSoundElem, or the
     * body must be a TIMMsgBodySound, or the cast throws.
     */
    @Override
    public void show(BaseMessageViewHolder holder, boolean isShowHeaderFont) {
        super.show(holder, isShowHeaderFont);
        final VoiceMessageViewHolder voiceMessageViewHolder = (VoiceMessageViewHolder) holder;
        long duration = 0;
        if (mTIMMessage != null){
            TIMSoundElem elem = (TIMSoundElem) mTIMMessage.getElement(0);
            duration = elem.getDuration();
        }else{
            TIMMsgBody.TIMMsgBodySound sound = (TIMMsgBody.TIMMsgBodySound)mTimMsgBody;
            duration = sound.getDurationOfSecond();
        }

        // Shows whole seconds followed by a double quote, so a duration of 12 reads 12".
        voiceMessageViewHolder.mVoiceTimeDuration.setText(duration + "\"");


        voiceMessageViewHolder.mVoiceContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Playback runs only once storage permission is granted; a denial only shows a
                // toast.
                PermissionUtils.requestStorage(v.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        playAudio(voiceMessageViewHolder, isShowHeaderFont);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(v.getContext(), "此功能需要读取外置内存的权限", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    /**
     * Server-stored audio needs a logged-in user; otherwise the register dialog opens, which
     * requires the holder's context to be an Activity.
     */
    private void playAudio(final VoiceMessageViewHolder holder, final boolean isShowHeaderFont) {
        if (mTIMMessage != null){
            playTIMAudio(holder, isShowHeaderFont);
        }else{
            if (ServiceProvider.getUserManager(holder.getContext()).getUser() == null){
                DialogUtils.showRegisterDialog((Activity)holder.getContext());
                return;
            }
            playServerAudio(holder, isShowHeaderFont);
        }
    }

    private void playServerAudio(final VoiceMessageViewHolder holder, final boolean isShowHeaderFont) {
        if(!(mTimMsgBody instanceof TIMMsgBody.TIMMsgBodySound)){
            Logger.error(TAG, "没有发现音频文件");
        }else{
            final TIMMsgBody.TIMMsgBodySound sound = (TIMMsgBody.TIMMsgBodySound) this.mTimMsgBody;
            if (! TextUtils.isEmpty( sound.getUrlFragment())){

                // The string the initializer future yields is used as a prefix and joined directly
                // with the URL fragment to form the playback path. Playback starts on the
                // FutureUtils executor, and any failure is passed to the shared exception handler.
                OssUploader.initialize(holder.getContext())
                        .thenAcceptAsync(new Consumer<String>() {
                            @Override
                            public void accept(String s) {
                                playAudioWithPath(holder, s + sound.getUrlFragment(), isShowHeaderFont);
                            }
                        }, FutureUtils.getExecutor()).whenComplete(FutureUtils.exceptionHandler());

            }else {
                // An empty fragment leaves nothing to fetch, so only a retry toast is shown.
                Toast.makeText(holder.getContext(), "语音播放存在问题，请稍候重试", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void playTIMAudio(final VoiceMessageViewHolder voiceMessageViewHolder, final boolean isShowHeaderFont) {
        TIMSoundElem elem = (TIMSoundElem) mTIMMessage.getElement(0);
        // If no audio directory file is returned, the tap does nothing. Otherwise the SDK writes
        // the sound to that path, and playback starts only from onSuccess. A download error is
        // only logged, and the icon stays unchanged.
        File file = FileUtils.getFileByType(FileUtils.FileDirType.AUDIO);
        if (file != null){
            final String path = file.getAbsolutePath();
            elem.getSoundToFile(path, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    Log.e("VoiceMessage", "onError, and errorCode is " + code + ", errorReason " + desc);
                }

                @Override
                public void onSuccess() {
                    playAudioWithPath(voiceMessageViewHolder, path, isShowHeaderFont);
                }
            });
        }
    }

    private void playAudioWithPath(VoiceMessageViewHolder voiceMessageViewHolder, String path, final boolean isShowHeaderFont) {
        try {
            Log.v(TAG, "开始播放音频。。。" + path);
            // The stop listener is set on the shared player before play, so the icon of the
            // message that started playback is reset when it stops.
            AudioPlayerHelper.getInstance(voiceMessageViewHolder.getContext()).setStopListener(new AudioPlayerHelper.OnStopListener() {
                @Override
                public void onStop() {
                    playStatusReset(voiceMessageViewHolder, isShowHeaderFont);
                }
            });
            // Messages shown with the header layout always use the left-facing icon; otherwise
            // right-side messages use the mirrored drawable.
            if (isShowHeaderFont) {
                voiceMessageViewHolder.mVoiceImg.setImageResource(R.drawable.rss_01);
            } else {
                voiceMessageViewHolder.mVoiceImg.setImageResource( this.isLeft() ? R.drawable.rss_01 : R.drawable.rss_01_right);
            }
            AudioPlayerHelper.getInstance(voiceMessageViewHolder.getContext()).play(path);
        } catch (Exception e) {
            Logger.error("Message", "文件播放IO错误:" + e.getMessage());
            playStatusReset(voiceMessageViewHolder, isShowHeaderFont);
        }
    }

    /**
     * Restores the idle icon, using the same left/right choice as playback.
     */
    private void playStatusReset(final VoiceMessageViewHolder holder, boolean isShowHeaderFont){
        if (isShowHeaderFont) {
            holder.mVoiceImg.setImageResource(R.drawable.rss_03);
        } else {
            holder.mVoiceImg.setImageResource(this.isLeft() ? R.drawable.rss_03 : R.drawable.rss_03_right);
        }
    }

    /**
     * Holds the duration text, the clickable container and the speaker icon. Both constructors
     * look these up through init.
     */
    public static class VoiceMessageViewHolder extends BaseMessageViewHolder {

        private TextView mVoiceTimeDuration;
        /**
         * 点击播放音频控件
         */
        private View mVoiceContainer;
        private ImageView mVoiceImg;

        public VoiceMessageViewHolder(View itemView) {
            super(itemView);
            init();
        }

        public VoiceMessageViewHolder(ViewGroup parent, boolean isLeft) {
            super(parent, isLeft);
            init();
        }

        private void init() {
            mVoiceTimeDuration = (TextView) itemView.findViewById(R.id.tv_voice_duration);

            mVoiceContainer = itemView.findViewById(R.id.ll_voice_container);

            mVoiceImg = (ImageView) itemView.findViewById(R.id.iv_message_voice);

            // The container is made visible here for every voice message.
            mVoiceContainer.setVisibility(View.VISIBLE);
        }
    }
}
