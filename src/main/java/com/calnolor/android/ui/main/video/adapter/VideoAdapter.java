/*
 * Lists videos. Each VideoInfo row is shown by a VideoHolder, which inflates the video row layout
 * and binds its fields once. It then fills the cover, title, speaker line, relative time and
 * duration for each position.
 */
package com.calnolor.android.ui.main.video.adapter;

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
import com.calnolor.android.ui.common.adapter2.BaseListAdapter;
import com.calnolor.android.ui.common.adapter2.BaseItemView;

/**
 * 视频
 */
public class VideoAdapter extends BaseListAdapter<VideoInfo> {
	protected VideoAdapter() {
		super(null);
	}

	@Override
	protected BaseItemView createItemView() {
		return new VideoHolder();
	}

	class VideoHolder extends BaseItemView<VideoInfo> {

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

		@Override
		public View createView() {
			View itemView = View.inflate(context, R.layout.item_lv_video, null);
			ButterKnife.bind(this, itemView);
			return itemView;
		}

		@Override
		protected void onBindPosition(int position) {
			// Nothing here is null-checked, so video and expert_info must both be present for
			// every item.
			VideoInfo.Video video = getData().video;
			UserInfo expertInfo = getData().expert_info;
			// The cover address is the video's detail_cover with the R.string.oss_middle text
			// appended directly.
			ImageLoader.loadBackground(itemIvVideoCover, video.detail_cover + context.getString(R.string.oss_middle));
			itemVideoTitle.setText(video.title);
			// The line is "主讲：" followed by the expert's name, a space and title_name; for
			// example, name "A" and title_name "B" give "主讲：A B".
			itemTvNameTitle.setText("主讲：" + expertInfo.name + " " + expertInfo.title_name);
			itemTvVideoTime.setText(DateUtils.formatRelativeTime(video.create_time));
			itemTvVideoDuration.setText(DateUtils.formatMinutes(video.play_length));
		}
	}

}
