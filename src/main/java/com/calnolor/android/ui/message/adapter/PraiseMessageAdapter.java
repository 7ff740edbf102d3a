/*
 * Lists QuizMessage entries. Each row shows the user's avatar and name, the last message, the
 * relative time of that message and the unread count. The long divider marks the final row. Unlike
 * the other adapters here, items are read by position, and the content view is made visible once
 * when the holder is created.
 */
package com.calnolor.android.ui.message.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.helper.QuizMessageNetHelper;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.ImageLoader;

import java.util.List;

public class PraiseMessageAdapter extends BaseListAdapter<PraiseMessageDetailViewHolder, QuizMessageNetHelper.QuizMessage> {

    private static final String TAG = "QuizingMessageAdapter";

    public PraiseMessageAdapter(List dataSource) {
        super(dataSource);
    }

    @Override
    public PraiseMessageDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PraiseMessageDetailViewHolder holder = new PraiseMessageDetailViewHolder(parent);
        // Set once at creation; bind never changes this visibility, so every recycled holder keeps
        // it visible.
        holder.tvMessageContent.setVisibility(View.VISIBLE);
        return holder;
    }

    @Override
    public void onBindViewHolder(PraiseMessageDetailViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Read by the position argument via getItemAt rather than through the holder.
        QuizMessageNetHelper.QuizMessage item = (QuizMessageNetHelper.QuizMessage) getItemAt(position);

        // getUser() is dereferenced twice without a check, so each item must carry a user.
        ImageLoader.loadAvatar(holder.ivHeader, item.getUser().avatar);
        holder.tvDoctorName.setText(item.getUser().name);
        holder.tvMessageContent.setText(item.getLastMessage());
        holder.tvMessageTime.setText(DateUtils.formatRelativeTime(item.getLastTime()));


        // Only the final position gets the long divider, e.g. with four items only position 3.
        // Both dividers are set because holders are recycled.
        if (position == getItemCount() - 1) {
            holder.longDivider.setVisibility(View.VISIBLE);
            holder.shortDivider.setVisibility(View.GONE);
        } else {
            holder.longDivider.setVisibility(View.GONE);
            holder.shortDivider.setVisibility(View.VISIBLE);
        }
        // The count is always shown as text, so zero reads as "0".
        holder.msgView.setText(String.valueOf(item.getUnreadCount()));
    }
}
