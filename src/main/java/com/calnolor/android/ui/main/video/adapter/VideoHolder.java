/*
 * A row holder for video list items. It adds a series-title label to the row and hands the rest of
 * the binding to a SingleVideoViewHolder built on the same itemView. bind hides the label when the
 * series title is null or empty, and otherwise shows it with the title.
 */
package com.calnolor.android.ui.main.video.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ui.main.video.viewholders.SingleVideoViewHolder;

public class VideoHolder extends RecyclerView.ViewHolder {

    TextView fromView;
    SingleVideoViewHolder singleVideoHolder;

    /**
     * Used with a view that is already inflated, as SingleVideoListAdapter passes one.
     */
    public VideoHolder(View itemView) {
        super(itemView);
        fromView = (TextView) itemView.findViewById(R.id.tv_from);
        singleVideoHolder = new SingleVideoViewHolder(itemView);
    }

    /**
     * bind needs fromView and singleVideoHolder, and both constructors assign them.
     */
    public VideoHolder(ViewGroup parent) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches item views itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lv_video, parent,false));
        ButterKnife.bind(this, itemView);
        fromView = (TextView) itemView.findViewById(R.id.tv_from);
        singleVideoHolder = new SingleVideoViewHolder(itemView);
    }

    public void bind(VideoInfo info) {
        VideoInfo.Video video = info.video;
        // TextUtils.isEmpty is true for both null and "", so both cases hide the label.
        if (TextUtils.isEmpty(video.video_series_title)) {
            fromView.setVisibility(View.GONE);
        } else {
            fromView.setText(video.video_series_title);
            fromView.setVisibility(View.VISIBLE);
        }
        singleVideoHolder.bindSingleVideo(info);
    }
}
