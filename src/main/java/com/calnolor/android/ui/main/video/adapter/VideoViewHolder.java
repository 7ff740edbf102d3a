/*
 * RecyclerView row holder that shows one video entry: cover image, duration, title, presenter line
 * and relative creation time. The constructor binds the annotated views once per row view. bind is
 * then called for each VideoInfo to fill those views, reading both the video part and the
 * expert_info part of the record.
 */
package com.calnolor.android.ui.main.video.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.bean.VideoInfo;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_iv_video_cover)
    ImageView itemIvVideoCover;
    @BindView(R.id.item_tv_video_duration)
    TextView itemTvVideoDuration;
    @BindView(R.id.item_video_title)
    TextView itemVideoTitle;
    @BindView(R.id.item_tv_name_title)
    TextView itemTvNameTitle;
    @BindView(R.id.item_tv_video_time)
    TextView itemTvVideoTime;

    public VideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(VideoInfo info) {
        // bind reads fields from both info.video and info.expert_info without checks, so callers
        // must pass a record with both parts present.
        VideoInfo.Video video = info.video;
        UserInfo expert = info.expert_info;
        // The image address is detail_cover with the oss_middle string resource appended as a
        // suffix.
        ImageLoader.loadBackground(itemIvVideoCover, video.detail_cover + itemIvVideoCover.getContext().getString(R.string.oss_middle));
        itemVideoTitle.setText(video.title);
        // Presenter line: a fixed label, then the expert's name, a single space, then title_name.
        itemTvNameTitle.setText("主讲：" + expert.name + " " + expert.title_name);
        itemTvVideoTime.setText(DateUtils.formatRelativeTime(video.create_time));
        // play_length is turned into display text by DateUtils.formatMinutes.
        itemTvVideoDuration.setText(DateUtils.formatMinutes(video.play_length));
    }
}
