/*
 * Shows one video series as a RecyclerView row. The ViewGroup constructor inflates
 * layout_series_video and hands the view to the other constructor. That constructor binds the
 * annotated fields through ButterKnife and attaches a VideoStatusViewHolder to the same item view.
 * bindSeriesVideo then fills the cover, the expert line, the series title, the current lesson and
 * the off-shelf state from one VideoSeriesInfo. It runs again each time the holder is reused for
 * another row.
 */
package com.calnolor.android.ui.main.video.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.bean.VideoSeriesInfo;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.DensityUtils;

/** 系列微课

 layout_series_video

 层级关系:
 SeriesVideoViewHolder
 |- ImageView -> iv_off_shelve
 */
public class SeriesVideoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_off_shelve) ImageView ivOffShelve;

    @BindView(R.id.iv_series_video_cover) ImageView ivSeriesVideoCover;
    @BindView(R.id.tv_author_and_hospital) TextView tvAuthorAndHospital;
    @BindView(R.id.tv_description) TextView tvDescription;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.divider) public View divider;

    /**
     * Built on this holder's item view; bindSeriesVideo passes it the current video, which may be
     * null.
     */
    VideoStatusViewHolder videoStatus;

    public SeriesVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        videoStatus = new VideoStatusViewHolder(itemView);
    }
    public SeriesVideoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_series_video, parent, false));
    }

    /**
     * video_series is read without a null check, so it must be present. When there is no current
     * video, the description is cleared to null, so a reused row never shows the previous lesson.
     */
    public void bindSeriesVideo(VideoSeriesInfo videoSeriesInfo) {
        // 设置封面
        Context context = ivSeriesVideoCover.getContext();
        // The cover is requested for a fixed 75 by 100 box with a 4 corner radius, each converted
        // through DensityUtils.dp2px. The size suffix is appended to list_cover so that the
        // fetched image fits that box.
        int width = DensityUtils.dp2px(context, 75f), height = DensityUtils.dp2px(context, 100f), round = DensityUtils.dp2px(context, 4f);
        String url = videoSeriesInfo.video_series.list_cover + ImageLoader.buildFitSizeSuffix(width, height);
        ImageLoader.loadImage(ivSeriesVideoCover, url, round, round, round, round);

        // 作者和医院
        UserInfo expertInfo = videoSeriesInfo.expert_info;
        tvAuthorAndHospital.setText(expertInfo == null ? "null" : expertInfo.nameAndHospital());

        // 视频系列标题
        tvTitle.setText(videoSeriesInfo.video_series.title);

        // 视频状态
        videoStatus.bindVideo(videoSeriesInfo.video);

        // 当前视频信息
        if (videoSeriesInfo.video != null)
            tvDescription.setText("第" + videoSeriesInfo.video.video_series_index + "节 | " + videoSeriesInfo.video.title);
        else
            tvDescription.setText(null);

        // 视频是否已下架
        boolean off_shelve_flag = RYApiUti.isTrue(videoSeriesInfo.video_series.off_shelve_flag);
        // The icon and the three selected flags are written both ways on every bind. A true flag
        // shows the icon and selects the description, author and title. A false flag hides the
        // icon with GONE, which keeps no space, and clears the selection.
        ivOffShelve.setVisibility(off_shelve_flag ? View.VISIBLE : View.GONE);
        // 描述/作者和医院/标题
        tvDescription.setSelected(off_shelve_flag);
        tvAuthorAndHospital.setSelected(off_shelve_flag);
        tvTitle.setSelected(off_shelve_flag);
    }
}
