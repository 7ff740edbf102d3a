/*
 * A RecyclerView item for one supplement entry. A constructor either inflates item_supplementary
 * or takes a view that already holds it, then looks up its views once. setVideoHolder stores an
 * optional shared video layout holder. bind fills the title and content and builds two nested
 * lists, so call setVideoHolder before bind if the videos should use that holder.
 */
package com.calnolor.android.ui.quiz.viewholders;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.Supplementary;
import com.calnolor.android.ui.common.viewholders.VideoLayoutViewHolder;
import com.calnolor.android.ui.main.home.adapter.ImageGridAdapter;
import com.calnolor.android.ui.main.home.adapter.VideoViewAdapter;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.ListUtils;

/**
 * One supplement of a question or post: its number and time, its text, its videos and its images.
 * Taps on a video or an image go to the listeners handed to bind.
 */
public class SupplementaryViewHolder extends RecyclerView.ViewHolder {
    public final View divider;
    public final View contentLine;
    public final RecyclerView mVideoRecycler;
    private final RecyclerView imageRecycler;
    private final TextView tvTitle;
    private final TextView tvContent;
    private VideoLayoutViewHolder videoHolder;

    /**
     * The layout is inflated with attachToRoot false, because the RecyclerView attaches item views
     * itself.
     */
    public SupplementaryViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplementary, parent, false));
    }

    /**
     * Binds to a view that already holds the item_supplementary views.
     */
    public SupplementaryViewHolder(View itemView) {
        super(itemView);
        divider = itemView.findViewById(R.id.v_supplementary_divider);
        contentLine = itemView.findViewById(R.id.v_supplementary_line);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_supplementary_title);
        tvContent = (TextView) itemView.findViewById(R.id.tv_supplementary_content);
        mVideoRecycler = (RecyclerView) itemView.findViewById(R.id.rv_supplementary_video);
        imageRecycler = (RecyclerView) itemView.findViewById(R.id.rv_supplementary_image);
        mVideoRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        // Videos go in one vertical column; images go in a grid three columns wide.
        imageRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
    }

    public void setVideoHolder(VideoLayoutViewHolder videoHolder) {
        this.videoHolder = videoHolder;
    }

    public void bind(Supplementary supplementary, BaseListAdapter.OnItemClickListener videoListener,
                     BaseListAdapter.OnItemClickListener imageListener) {
        // The title resource is formatted with the supplement's sn and its create_time turned into
        // relative text by DateUtils.formatRelativeTime.
        tvTitle.setText(itemView.getContext().getString(R.string.supplementary_title, supplementary.sn,
                DateUtils.formatRelativeTime(supplementary.create_time)));
        tvContent.setText(supplementary.content);

        // Each bind builds new adapters, so a recycled holder never keeps the lists of its
        // previous item. nullToEmpty lets a supplement without videos or images show an empty
        // list.
        VideoViewAdapter videoAdapter = new VideoViewAdapter(ListUtils.nullToEmpty(supplementary.video_list));
        // Takes whatever holder setVideoHolder last stored, which stays null if it was never
        // called.
        videoAdapter.layoutHolder = videoHolder;
        videoAdapter.setListener(videoListener);
        mVideoRecycler.setAdapter(videoAdapter);

        ImageGridAdapter imageAdapter = new ImageGridAdapter(ListUtils.nullToEmpty(supplementary.image_list));
        imageAdapter.setListener(imageListener);
        imageRecycler.setAdapter(imageAdapter);
    }
}
