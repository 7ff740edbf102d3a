/*
 * A recycler item holding a video cover, a play icon and a container, all bound from the item view
 * in the constructor. The parent constructor creates the item view from the video container
 * layout.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.utils.DensityUtils;

import app.util.radioview.RadioFrameLayout;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "VideoViewHolder";
    @BindView(R.id.iv_video_cover)
    public ImageView ivVideoCover;
    @BindView(R.id.iv_video_play)
    public ImageView ivVideoPlay;
    @BindView(R.id.fl_video)
    public RadioFrameLayout flVideo;

    public VideoViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

    }

    public VideoViewHolder(ViewGroup parent) {
        this(DensityUtils.inflate(parent, R.layout.layout_video_container));
    }


    /**
     * Only VISIBLE counts: INVISIBLE and GONE both return false, and the visibility of the
     * container's parents is not checked.
     */
    public boolean isVideoVisible() {
        return flVideo.getVisibility() == View.VISIBLE;
    }
}
