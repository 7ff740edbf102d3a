/*
 * Shows a summary row of activity on one video: where it came from, the latest message content,
 * its relative update time and an unread count. The ViewGroup constructor inflates
 * layout_speaker_video_message and ButterKnife binds the four fields. bindSpeakerVideoMessage
 * fills them from one VideoMessageInfo.
 */
package com.calnolor.android.ui.main.video.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.bean.VideoMessageInfo;
import com.calnolor.android.utils.DateUtils;

public class SpeakerVideoMessageViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "SpeakerVideo";
    @BindView(R.id.tv_from) TextView tvFrom;
    @BindView(R.id.tv_first_content) TextView tvFirstContent;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_unread_num) TextView tvUnreadNum;

    public SpeakerVideoMessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    public SpeakerVideoMessageViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_speaker_video_message, parent, false));
    }

    public void bindSpeakerVideoMessage(VideoMessageInfo videoMessageInfo) {
        VideoInfo.Video video = videoMessageInfo.video;
        // Here the series case is chosen by a non-null video_series_title. That gives, for
        // example, 来自《A:B》的互动; otherwise only the video title is used.
        String video_or_series_title = video.video_series_title != null ? (video.video_series_title + ":" + video.title) : video.title;
        // 来自什么系列/单个微课的互动?
        tvFrom.setText("来自《" + video_or_series_title + "》的互动");
        // 最近互动内容
        VideoMessageInfo.VideoMessage video_message = videoMessageInfo.video_message;
        tvFirstContent.setText(video_message.content);
        // 时间信息
        tvTime.setText(DateUtils.formatRelativeTime(video_message.update_time));
        // 未读数
        int unread_num = video_message.unread_num;
        tvUnreadNum.setText(String.valueOf(unread_num));
        // The count text is always set, but the badge is hidden only at exactly 0. Any other
        // value, including a negative one, is shown.
        tvUnreadNum.setVisibility(unread_num == 0 ? View.GONE : View.VISIBLE);
    }

}
