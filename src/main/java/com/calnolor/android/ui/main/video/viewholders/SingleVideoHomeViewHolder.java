/*
 * Shows one standalone video as a home-page row: its title, author and hospital, a rounded cover,
 * and a status handled by a VideoStatusViewHolder on the same item view. The ViewGroup constructor
 * inflates layout_single_video_home and ButterKnife binds the fields. bindSingleVideoHome fills
 * everything from one VideoInfo, whose video and expert_info are read without null checks.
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

/** 首页的单个微课

 对应layout_single_video_home

 层级关系:
 SingleVideoHomeViewHolder
 |- ImageView -> iv_single_video_cover
 |- TextView -> tv_title
 |- TextView -> tv_author_and_hospital
 */
public class SingleVideoHomeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_single_video_cover) ImageView ivSingleVideoCover;

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_author_and_hospital) TextView tvAuthorAndHospital;

    private VideoStatusViewHolder videoStatus;

    public SingleVideoHomeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        videoStatus = new VideoStatusViewHolder(itemView);
    }
    public SingleVideoHomeViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_single_video_home, parent, false));
    }

    public void bindSingleVideoHome(VideoInfo videoInfo) {
        // 视频状态
        videoStatus.bindVideo(videoInfo.video);
        // 标题
        tvTitle.setText(videoInfo.video.title);
        // 作者/医院
        tvAuthorAndHospital.setText(videoInfo.expert_info.nameAndHospital());
        // 封面
        int width = ivSingleVideoCover.getMeasuredWidth(), height = ivSingleVideoCover.getMeasuredHeight();
        // Before the first layout pass the measured size is 0. If either side is not positive,
        // both sides are replaced by the fixed 130 by 75 box. For example, a measured 300 by 0
        // still requests 130 by 75 rather than mixing the two.
        if(width <= 0 || height <= 0) {
            width = DensityUtils.dp2px(ivSingleVideoCover.getContext(), 130f);
            height = DensityUtils.dp2px(ivSingleVideoCover.getContext(), 75f);
        }
        String url = videoInfo.video.list_cover + ImageLoader.buildFitSizeSuffix(width, height);
        // The corner radius goes through the same dp2px conversion, at 4, and is applied to all
        // four corners.
        int round = DensityUtils.dp2px(tvTitle.getContext(), 4f);
        ImageLoader.loadImage(ivSingleVideoCover, url, round, round, round, round);
    }
}
