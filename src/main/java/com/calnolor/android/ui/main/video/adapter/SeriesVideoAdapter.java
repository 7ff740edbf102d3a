/*
 * Builds one SeriesVideoViewHolder per row and attaches its click listener once, at creation. The
 * listener looks up the clicked item at click time. The optional AdapterManager has two roles. It
 * maps the holder to a list position in place of the adapter position. Its presence also chooses
 * the analytics scheme: with a resolver, an event per slot for the first five positions; without
 * one, a single fixed event. Binding fills the holder and hides the divider on the final row.
 */
package com.calnolor.android.ui.main.video.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.util.placeholder.AdapterManager;

import com.media.permission.ToastHelper;
import com.calnolor.android.ryapi.bean.VideoSeriesInfo;
import com.calnolor.android.ui.main.course.SeriesCourseActivity;
import com.calnolor.android.ui.main.video.viewholders.SeriesVideoViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.umeng.analytics.MobclickAgent;
import ldk.util.logger.Logger;

import java.util.List;

/**
 * Lists video series. A click opens the series page unless the series is shelved off, then passes
 * event names to MobclickAgent.onEvent.
 */
public class SeriesVideoAdapter extends BaseListAdapter {
    private static final String TAG = "SeriesVideoAdapter";

    /**
     * When null, clicks use the holder's own adapter position and the fixed analytics event is
     * sent.
     */
    @Nullable
    private AdapterManager positionResolver;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSeriesViewHolder(((SeriesVideoViewHolder)holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSeriesViewHolder(parent, viewType);
    }

    public SeriesVideoAdapter(List<VideoSeriesInfo> seriesVideoInfos, @Nullable AdapterManager positionResolver) {
        super(seriesVideoInfos);
        this.positionResolver = positionResolver;
    }

    public SeriesVideoViewHolder createSeriesViewHolder(ViewGroup parent, int viewType) {
        final SeriesVideoViewHolder seriesVideoViewHolder = new SeriesVideoViewHolder(parent);
        seriesVideoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RecyclerView reports a negative position (NO_POSITION) for a holder that is
                // being removed or not yet laid out, so such clicks are dropped.
                if (seriesVideoViewHolder.getAdapterPosition() < 0) {
                    Logger.debug(TAG, "onClick, seriesVideoViewHolder's Adapter Position is -1");
                    return;
                }
                // The negative check above applies only to the adapter position; a resolver's
                // result is used as it comes.
                int pos = positionResolver == null ? seriesVideoViewHolder.getAdapterPosition() : positionResolver.getPosition(seriesVideoViewHolder);

                VideoSeriesInfo info = (VideoSeriesInfo)getItemAt(pos);
                // A shelved-off series shows a toast and does not navigate or send the list event,
                // but the position-based analytics below still run.
                if (info.isShelveOff()) {
                    ToastHelper.showCenteredToast("该课程已结束", v.getContext());
                } else {
                    String seriesId = info.video_series.id;
                    Logger.verbose(TAG, "点击系列课程， 前往相应界面: %s", seriesId);
                    // The view's context is cast to Activity, so this adapter has to be hosted in
                    // an Activity.
                    SeriesCourseActivity.start(((Activity) v.getContext()), seriesId);
                    MobclickAgent.onEvent(v.getContext(), "ryb_jt_xilie_liebiao");
                }
                if (positionResolver != null) {
                    String event = null;
                    // Only positions 0 to 4 have an event name. For example, pos 7 leaves event
                    // null, and nothing is sent.
                    switch (pos) {
                        case 0:
                            event = "ryb_jt_xilie_first";
                            break;
                        case 1:
                            event = "ryb_jt_xilie_second";
                            break;
                        case 2:
                            event = "ryb_jt_xilie_third";
                            break;
                        case 3:
                            event = "ryb_jt_xilie_fouth";
                            break;
                        case 4:
                            event = "ryb_jt_xilie_fifth";
                            break;
                    }
                    if (event != null) {
                        MobclickAgent.onEvent(v.getContext(), event);
                    }
                } else {
                    MobclickAgent.onEvent(v.getContext(), "ryb_jt_xilie_quanbu_xilie");
                }
            }
        });
        return seriesVideoViewHolder;
    }

    public void bindSeriesViewHolder(SeriesVideoViewHolder seriesVideoViewHolder, int position) {
        // With three items, position 2 equals getItemCount() − 1, so only that row hides its
        // divider.
        seriesVideoViewHolder.bindSeriesVideo((VideoSeriesInfo) getItemAt(position));
        // 最后一项不显示分割线
        seriesVideoViewHolder.divider.setVisibility(position == getItemCount() - 1? View.GONE : View.VISIBLE);
    }

}
