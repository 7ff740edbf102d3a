/*
 * Lists video cover paths, optionally capped at visibleLimit rows, loading each cover
 * center-cropped and tagging the video frame with its path.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calnolor.android.ui.common.viewholders.VideoLayoutViewHolder;
import com.calnolor.android.ui.main.home.viewholders.VideoViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.utils.ImageLoader;

import java.util.List;

public class VideoViewAdapter extends BaseListAdapter {

    public VideoLayoutViewHolder layoutHolder;
    private static final String TAG8 = "VideoViewAdapter";
    /**
     * -1 means no cap; any value of zero or below shows the whole list.
     */
    private int visibleLimit = -1;

    public VideoViewAdapter(List videos) {
        super(videos);
    }

    public void setVisibleLimit(int visibleLimit) {
        this.visibleLimit = visibleLimit;
        // A full refresh, because the row count can grow or shrink.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // For example, a limit of 3 with 5 videos gives 3 rows, and a limit of 3 with 2 videos
        // gives 2.
        if (visibleLimit > 0)
            return Math.min(visibleLimit, itemCount);
        return itemCount;
    }

    public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(parent);
    }

    public void bindVideo(VideoViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String path = ((String) getItemAt(position));
        ImageLoader.loadCenterCropImage(holder.ivVideoCover, path);
        // The path is stored as flVideo's tag, so a click on the frame can read which video it
        // belongs to.
        holder.flVideo.setTag(getItemAt(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVideo((VideoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent, viewType);
    }
}
