/*
 * Shows one standalone video in a list, with its cover, title, author line, status and off-shelf
 * marking. The ViewGroup constructor inflates layout_single_video and ButterKnife binds the
 * fields. A VideoStatusViewHolder built on the same item view receives the video on every
 * bindSingleVideo call. Calls repeat as rows are reused.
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

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.DensityUtils;

/** 单个(非系列)微课
 *
 * 层级关系:
 * SingleVideoViewHolder
 * |- ImageView -> iv_off_shelve
 *
 * layout_single_video */
public class SingleVideoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_off_shelve) ImageView ivOffShelve;

    @BindView(R.id.iv_single_video_cover) ImageView ivSingleVideoCover;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_author_and_hospital) TextView tvAuthorAndHospital;

    VideoStatusViewHolder videoStatus;

    public SingleVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        videoStatus = new VideoStatusViewHolder(itemView);
    }
    public SingleVideoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_single_video, parent, false));
    }

    public void bindSingleVideo(VideoInfo videoInfo) {
        // 标题
        tvTitle.setText(videoInfo.video.title);
        // 封面
        int width = ivSingleVideoCover.getMeasuredWidth(), height = ivSingleVideoCover.getMeasuredHeight();
        // Falls back to a 130 by 75 box when the view has not been measured yet (either side is
        // 0), so the size suffix never asks for a zero dimension.
        if(width <= 0 || height <= 0) {
            width = DensityUtils.dp2px(ivSingleVideoCover.getContext(), 130f);
            height = DensityUtils.dp2px(ivSingleVideoCover.getContext(), 75f);
        }
        String list_url = videoInfo.video.list_cover + ImageLoader.buildFitSizeSuffix(width, height);
        int round = DensityUtils.dp2px(tvTitle.getContext(), 4f);
        ImageLoader.loadImage(ivSingleVideoCover, list_url, round, round, round, round);
        // 作者和医院的姓名
        tvAuthorAndHospital.setText(videoInfo.expert_info.nameAndHospital());
        // 视频状态
        videoStatus.bindVideo(videoInfo.video);
        // 视频是否已下架(图标和字体)
        ivOffShelve.setVisibility(videoInfo.video.isOffShelve() ? View.VISIBLE : View.GONE);
        // isOffShelve drives the icon and both selected flags, and each is written both ways. A
        // reused row that goes from off-shelf to available therefore loses the icon (GONE) and the
        // selection.
        tvTitle.setSelected(videoInfo.video.isOffShelve());
        tvAuthorAndHospital.setSelected(videoInfo.video.isOffShelve());
    }
}
