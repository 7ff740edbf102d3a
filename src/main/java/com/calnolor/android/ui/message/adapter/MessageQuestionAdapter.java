/*
 * Binds question message rows from MessageDetail items. Each row shows the message text, a
 * relative creation time and an optional title. A divider is picked by whether the row is last in
 * the list.
 */
package com.calnolor.android.ui.message.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.ryapi.bean.MessageDetail;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.TextViewUtils;

import java.util.List;

public class MessageQuestionAdapter extends BaseListAdapter<MessageQuestionViewHolder, MessageDetail> {

    public MessageQuestionAdapter(List dataSource) {
        super(dataSource);
    }

    @Override
    public MessageQuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageQuestionViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(MessageQuestionViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The last row shows the long divider and every other row the short one, e.g. with three
        // items only position 2 gets the long divider. Both dividers are set each time because
        // holders are recycled.
        if (position == getItemCount() - 1) {
            holder.longDivider.setVisibility(View.VISIBLE);
            holder.shortDivider.setVisibility(View.GONE);
        } else {
            holder.longDivider.setVisibility(View.GONE);
            holder.shortDivider.setVisibility(View.VISIBLE);
        }
        MessageDetail item = (MessageDetail) getItem(holder);
        // The message text goes to tvDescription, while the title goes to tvMessageTitle, whose
        // view id is tv_message_content.
        holder.tvDescription.setText(item.message);
        holder.tvMessageTime.setText(DateUtils.formatRelativeTime(item.create_time));
        TextViewUtils.setTextOrGone(holder.tvMessageTitle, item.title);

    }
}
