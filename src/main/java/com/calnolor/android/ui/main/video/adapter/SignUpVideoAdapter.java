/*
 * Shows VideoRemarkMessageInfo items in SignUpVideoMessageViewHolder rows. Each created holder
 * gets a listener on its voice-duration label. On a tap, the listener reads an audio URL from that
 * label's tag and plays it. All rows share one AudioPlayerHelper, created on the first tap.
 * Binding runs the base class bind first, then the holder's own bind with the item cast to
 * VideoRemarkMessageInfo.
 */
package com.calnolor.android.ui.main.video.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.helper.AudioPlayerHelper;
import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.ui.main.video.viewholders.SignUpVideoMessageViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;
import ldk.util.logger.Logger;

import java.util.List;

public class SignUpVideoAdapter extends BaseListAdapter {

    /**
     * Created lazily with the first clicked view's context and then reused for every later tap.
     */
    private AudioPlayerHelper voicePlayer;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSignUpViewHolder(((SignUpVideoMessageViewHolder)holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSignUpViewHolder(parent, viewType);
    }

    public SignUpVideoAdapter(List datas) {
        super(datas);
    }

    public SignUpVideoMessageViewHolder createSignUpViewHolder(ViewGroup parent, int viewType) {
        final SignUpVideoMessageViewHolder viewHolder = new SignUpVideoMessageViewHolder(parent);

        // 视频留言条目中的语音点击
        viewHolder.tvVoiceDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voicePlayer == null) {
                    voicePlayer = new AudioPlayerHelper(v.getContext());
                }
                // The tag is read at click time rather than captured with the listener, so a
                // reused row plays whatever the tag holds at that moment.
                String url = ((String) viewHolder.tvVoiceDuration.getTag());
                Logger.verbose("SignUpVideo", "录音被点击: %s", url);
                voicePlayer.play(url);
            }
        });
        return viewHolder;
    }

    public void bindSignUpViewHolder(SignUpVideoMessageViewHolder signUpHolder, int position) {
        // The base bind runs before the holder-specific bind.
        super.onBindViewHolder(signUpHolder, position);
        signUpHolder.bindSignUpVideoMessage((VideoV012API.VideoRemarkMessageInfo) getItemAt(position));
    }
}
