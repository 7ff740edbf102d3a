/*
 * Binds activity message rows. Each MessageDetail in the list given to the constructor fills one
 * ActivityMessageViewHolder with its image, message text, info text and a relative creation time.
 * New holders come from the parent view group. Binding runs the base adapter's step first and then
 * fills the views.
 */
package com.calnolor.android.ui.message.adapter;

import android.view.ViewGroup;

import com.calnolor.android.ryapi.bean.MessageDetail;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.ImageLoader;

import java.util.List;

public class ActivityMessageAdapter extends BaseListAdapter<ActivityMessageViewHolder, MessageDetail> {

    public ActivityMessageAdapter(List dataSource) {
        super(dataSource);
    }

    @Override
    public ActivityMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityMessageViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ActivityMessageViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The item is looked up through the holder rather than by the position argument, and is
        // cast because getItem is not typed to MessageDetail.
        MessageDetail item = (MessageDetail) getItem(holder);

        ImageLoader.loadImage(holder.ivActivityImg, item.img, 8, 8, 0, 0);
        holder.tvActivityTitle.setText(item.message);
        holder.tvActivityContent.setText(item.info);
        holder.tvMessageTime.setText(DateUtils.formatRelativeTime(item.create_time));
    }
}
