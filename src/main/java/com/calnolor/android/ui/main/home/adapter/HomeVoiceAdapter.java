/*
 * Shows AudioBean items as HomeVoiceViewHolder rows in one of two modes, chosen by showRedPoint.
 * In red-dot mode an unread item shows a red dot, and the title and job text keep color444444 and
 * color777777. In the other mode the dot is hidden, read items show the read mark, and their text
 * switches to color999999. setShowRedPoint changes the mode and redraws every row; each bind runs
 * the base adapter's bind before setting the row's own views.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.AudioBean;
import com.calnolor.android.ui.main.home.viewholders.HomeVoiceViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;

import java.util.List;

public class HomeVoiceAdapter extends BaseListAdapter {

    private static final String TAG = "HomeVoiceViewHolder";

    // 若为true, 显示红点, 否则隐藏红点,显示阅读字样
    private boolean showRedPoint = true;

    public HomeVoiceAdapter(List dataSet) {
        super(dataSet);
    }

    /**
     * Rows that are already bound keep the indicators and colours of the old mode, so
     * notifyDataSetChanged is needed to rebind them all.
     */
    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVoiceHolder(parent, viewType);
    }

    public HomeVoiceViewHolder createVoiceHolder(ViewGroup parent, int viewType) {
        HomeVoiceViewHolder holder = new HomeVoiceViewHolder(parent);
        // Each mode hides one indicator when the holder is created: the read mark in red-dot mode,
        // the red dot otherwise. Binding hides the other mode's indicator again and toggles the remaining one.
        if (showRedPoint) {
            holder.ivRead.setVisibility(View.GONE);
        } else {
            holder.redPoint.setVisibility(View.GONE);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVoiceHolder((HomeVoiceViewHolder) holder, position);
    }

    public void bindVoiceHolder(HomeVoiceViewHolder holder, int position) {
        // The base-class bind runs first; the audio data and mode-specific settings below are
        // applied after it.
        super.onBindViewHolder(holder, position);

        // Every element of the data set given to the constructor must be an AudioBean; any other
        // element throws ClassCastException on this cast.
        AudioBean item = (AudioBean) getItemAt(position);

        holder.bindAudio(item);

        // Example: an unread item in red-dot mode shows the dot. The same item with showRedPoint
        // false shows neither the dot nor the read mark, and its text stays color444444 and
        // color777777.
        if (showRedPoint) {
            holder.ivRead.setVisibility(View.GONE);
            // Colours are set on every bind in both branches because a recycled holder may still
            // carry the grey text from a read item.
            Resources resources = holder.itemView.getContext().getResources();
            holder.tvTitle.setTextColor(resources.getColor(R.color.color444444));
            holder.tvJob.setTextColor(resources.getColor(R.color.color777777));
            holder.redPoint.setVisibility(item.is_read ? View.GONE : View.VISIBLE);
        } else {
            holder.redPoint.setVisibility(View.GONE);
            holder.ivRead.setVisibility(item.is_read ? View.VISIBLE : View.GONE);
            Resources resources = holder.itemView.getContext().getResources();
            holder.tvTitle.setTextColor(item.is_read ? resources.getColor(R.color.color999999)
                    : resources.getColor(R.color.color444444));
            holder.tvJob.setTextColor(item.is_read ? resources.getColor(R.color.color999999)
                    : resources.getColor(R.color.color777777));
        }

    }

}
