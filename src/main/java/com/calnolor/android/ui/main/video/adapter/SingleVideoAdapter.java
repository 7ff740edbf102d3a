/*
 * Shows VideoInfo items in SingleVideoViewHolder rows. The optional AdapterManager decides how
 * clicks are handled. With one, each created holder gets a listener that finds its list position
 * through the resolver. The listener then opens the featured course page for the video, or shows a
 * toast if the video is off the shelf, and binding skips the base class bind. Without one, no
 * listener is attached here and the base class bind runs instead.
 */
package com.calnolor.android.ui.main.video.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.util.placeholder.AdapterManager;

import com.media.permission.ToastHelper;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ui.main.course.FeaturedCourseActivty;
import com.calnolor.android.ui.main.video.viewholders.SingleVideoViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;
import ldk.util.logger.Logger;

import java.util.List;

public class SingleVideoAdapter extends BaseListAdapter {

    private static String TAG = "SingleVideoAdapter";

    /**
     * Its null check in both creation and binding splits the two click modes.
     */
    @Nullable
    AdapterManager positionResolver;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSingleViewHolder(((SingleVideoViewHolder)holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSingleViewHolder(parent, viewType);
    }

    public SingleVideoAdapter(List<VideoInfo> singleVideos, @Nullable AdapterManager positionResolver) {
        super(singleVideos);
        this.positionResolver = positionResolver;
    }

    public SingleVideoViewHolder createSingleViewHolder(ViewGroup parent, int viewType) {
        final SingleVideoViewHolder viewHolder = new SingleVideoViewHolder(parent);
        if (positionResolver != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes only from the resolver; the holder's adapter position is
                    // not consulted.
                    int pos = positionResolver.getPosition(viewHolder);
                    VideoInfo info = (VideoInfo) getItemAt(pos);
                    // Off-shelf videos only get a toast, and no page is opened.
                    if (info.video.isOffShelve()) {
                        ToastHelper.showCenteredToast("该课程已结束！", v.getContext());
                    } else {
                        String videoId = info.video.id;
                        Logger.verbose(TAG, "点击了精选视频, 前往视频: %s", videoId);
                        FeaturedCourseActivty.start(v.getContext(), videoId, true, false);
                    }
                }
            });
        }
        return viewHolder;
    }

    public void bindSingleViewHolder(SingleVideoViewHolder viewHolder, int position) {
        if (positionResolver == null) { // 没有实现点击事件
            super.onBindViewHolder(viewHolder, position);
        }
        // The holder bind runs in both modes; only the base bind depends on the resolver.
        viewHolder.bindSingleVideo((VideoInfo) getItemAt(position));
    }


}
