/*
 * Renders one remark message about a video. It shows the sender's avatar and name line, the video
 * or series the message came from, the remark being answered, and the reply as text or as a
 * voice-note duration, plus a relative time. The ViewGroup constructor inflates
 * layout_signup_video_message and ButterKnife binds the fields. bindSignUpVideoMessage does all
 * the filling and runs again when the holder is reused.
 */
package com.calnolor.android.ui.main.video.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.calnolor.android.R;
import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.bean.VideoRemark;
import com.calnolor.android.ryapi.bean.VideoRemarkContent;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.upload.MediaUploader;

import ldk.util.logger.Logger;

public class SignUpVideoMessageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_from) TextView tvFrom;
    @BindView(R.id.iv_header) ImageView ivHeader;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_first_content) TextView tvFirstContent;
    @BindView(R.id.tv_second_content) TextView tvSecondContent;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_voice_duration) public TextView tvVoiceDuration;

    public SignUpVideoMessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    public SignUpVideoMessageViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_signup_video_message, parent, false));
    }

    public void bindSignUpVideoMessage(VideoV012API.VideoRemarkMessageInfo remarkMessageInfo) {
        VideoInfo.Video video = remarkMessageInfo.video;
        UserInfo from_user_info = remarkMessageInfo.from_user_info;
        VideoRemark remark = remarkMessageInfo.getRemark();
        // The remark's content field holds JSON, which is parsed into VideoRemarkContent on every
        // bind. Its last_remark fills the first line, and its own content_type and content fill
        // the second.
        VideoRemarkContent remarkContent = new Gson().fromJson(remark.content, VideoRemarkContent.class);

        // 头像和姓名
        ImageLoader.loadAvatar(ivHeader, from_user_info.avatar);
        tvName.setText(from_user_info.nameAndHospital());
        // 来自什么系列/单个微课
        String video_or_series_title = remarkMessageInfo.video.video_series_id != null
                ? (video.video_series_title + ":" + video.title) : video.title;
        // A video with a series id shows as the series title, a colon and the video title, e.g.
        // 来自《A:B》; otherwise only the video title is shown.
        tvFrom.setText("来自《" + video_or_series_title + "》");
        // 人家说的什么
        tvFirstContent.setText(remarkContent.last_remark.content);
        // Only a content_type of exactly "text" shows the text line. The literal is the receiver,
        // so a null type does not throw. Any other value, null included, is treated as voice and
        // shows the duration view.
        if ("text".equals(remarkContent.content_type)) {
            tvSecondContent.setVisibility(View.VISIBLE);
            tvVoiceDuration.setVisibility(View.GONE);
            tvSecondContent.setText(remarkContent.content);
        } else {
            tvSecondContent.setVisibility(View.GONE);
            tvVoiceDuration.setVisibility(View.VISIBLE);
            String audioUrl = remarkContent.content;
            // Keeps the audio URL on the duration view, so code holding that view can read it back
            // with getTag.
            tvVoiceDuration.setTag(audioUrl);
            long[] seconds = new long[1];
            try {
                // The trailing number of the URL is divided by 1000 with integer division. For
                // example, 15300 becomes 15 and the label reads 15''. A parse failure is logged
                // with the URL instead of thrown, so the time line below is still set.
                seconds[0] = MediaUploader.parseTrailingNumber(audioUrl) / 1000L;
                tvVoiceDuration.setText(seconds[0] + "''");
            } catch (Exception e) {
                Logger.error("SignUpVideo", "录音地址非法: " + audioUrl, e);
            }
        }
        tvTime.setText(DateUtils.formatRelativeTime(remark.create_time));
    }
}
