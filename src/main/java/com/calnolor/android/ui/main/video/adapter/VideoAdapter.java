package com.calnolor.android.ui.main.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.util.ImageLoader;
import com.calnolor.android.util.TimeUtils;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ui.common.BaseAdapter;
import com.calnolor.android.ui.common.BaseViewHolder;

/**
 * 视频
 */
public class VideoAdapter extends BaseAdapter<VideoInfo> {
	/**
	 * Starts with a null data set. The constructor is protected, so only subclasses or this
	 * package create it.
	 */
	protected VideoAdapter() {
		super(null);
	}

	@Override
	protected BaseViewHolder createHolder() {
		return new VideoHolder();
	}

	class VideoHolder extends BaseViewHolder<VideoInfo> {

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
			View itemView = View.inflate(mContext, R.layout.item_lv_video, null);
			ButterKnife.bind(this, itemView);
			return itemView;
		}

		@Override
		protected void bindData(int position) {
			// Every item must carry both video and expertInfo, because their fields are read
			// directly below.
			VideoInfo.Video video = getItem().video;
			UserInfo expertInfo = getItem().expertInfo;
			// The cover URL is detail_cover with the oss_middle string resource appended as a
			// suffix.
			ImageLoader.load(itemIvVideoCover, video.detail_cover + mContext.getString(R.string.oss_middle));
			itemVideoTitle.setText(video.title);
			// Reads "主讲：" followed by the name, one space, and title_name.
			itemTvNameTitle.setText("主讲：" + expertInfo.name + " " + expertInfo.title_name);
			itemTvVideoTime.setText(TimeUtils.formatTime(video.create_time));
			itemTvVideoDuration.setText(TimeUtils.formatDuration(video.play_length));
		}
	}

}
