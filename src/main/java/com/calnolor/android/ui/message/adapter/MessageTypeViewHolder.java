/*
 * Holds the views of one message-type row: unread count, type icon, time, type name and two
 * dividers. The ViewGroup constructor inflates the row layout without attaching it, and the View
 * constructor binds the annotated fields to views by id.
 */
package com.calnolor.android.ui.message.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;

public class MessageTypeViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "MessageTypeViewHolder";

    @BindView(R.id.tv_unread_num)
    TextView unReadNumText;
    @BindView(R.id.iv_type_icon)
    ImageView typeIcon;
    @BindView(R.id.tv_message_time)
    TextView messageTimeText;
    @BindView(R.id.tv_message_type_name)
    TextView messageTypeNameText;
    /**
     * Kept as plain Views because only their visibility matters.
     */
    @BindView(R.id.long_divider)
    View longDivider;
    @BindView(R.id.short_divider)
    View shortDivider;

    public MessageTypeViewHolder(View itemView) {
        super(itemView);
        // Binding needs itemView, so it can only run after super has stored the row.
        ButterKnife.bind(this, itemView);
    }

    public MessageTypeViewHolder(ViewGroup parent) {
        // false keeps the row unattached, so inflate returns the row itself for the holder to
        // wrap.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message_type, parent, false));
    }
}
