/*
 * Binds each MessageType row through MessageTypeViewHolder, while item storage and getItemAt come
 * from BaseListAdapter. The icon is chosen by type id, and the last row swaps its short divider
 * for a long one.
 */
package com.calnolor.android.ui.message.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.MessageType;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.utils.DateUtils;

import java.util.List;

/**
 * 消息类型列表: 图标、名称、最近时间和未读数
 */
public class MessageTypeAdapter extends BaseListAdapter<MessageTypeViewHolder, MessageType> {

    public MessageTypeAdapter(List<MessageType> items) {
        super(items);
    }

    @Override
    public MessageTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageTypeViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(MessageTypeViewHolder holder, int position) {
        // The base binding runs first, so the values set below replace anything it sets on the
        // same views.
        super.onBindViewHolder(holder, position);
        MessageType item = getItemAt(position);
        holder.typeIcon.setImageResource(iconOf(item.id));
        holder.messageTypeNameText.setText(item.getTypeName());
        holder.messageTimeText.setText(DateUtils.formatRelativeTime(item.update_time));
        // The count text is set even when it is hidden: a count of 0 or less hides it, and a count
        // of 3 shows "3".
        holder.unReadNumText.setText(String.valueOf(item.unread_num));
        holder.unReadNumText.setVisibility(item.unread_num > 0 ? View.VISIBLE : View.GONE);
        // Example: with 5 rows, position 4 gets the long divider and positions 0 to 3 get the
        // short one.
        boolean last = position == getItemCount() - 1;
        holder.longDivider.setVisibility(last ? View.VISIBLE : View.GONE);
        holder.shortDivider.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    private static int iconOf(String typeId) {
        // A string switch compares ids with equals. Comment and expert-remark messages share one
        // icon, and an unknown id falls back to the system icon.
        switch (typeId) {
            case MessageType.ID_QUESTION:
                return R.drawable.message_type_question;
            case MessageType.ID_COMMENT:
            case MessageType.ID_VIDEO_EXPERT_REMARK:
                return R.drawable.message_type_comment;
            case MessageType.ID_APPROVE_OF:
                return R.drawable.message_type_approve_of;
            case MessageType.ID_OFFICIAL:
                return R.drawable.message_type_official;
            case MessageType.ID_VIDEO_MESSAGE:
                return R.drawable.message_type_video;
            default:
                return R.drawable.message_type_system;
        }
    }
}
