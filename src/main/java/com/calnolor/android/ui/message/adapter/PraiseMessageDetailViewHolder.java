/*
 * Holds the views of one row: avatar, name, time, content, two dividers and an unread count. The
 * ViewGroup constructor inflates the row layout unattached, and the View constructor binds the
 * annotated fields to views by id.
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

public class PraiseMessageDetailViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_message_time)
    TextView tvMessageTime;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;
    @BindView(R.id.short_divider)
    View shortDivider;
    @BindView(R.id.long_divider)
    View longDivider;
    /**
     * The adapter writes the unread count here on every bind.
     */
    @BindView(R.id.tv_unread_num)
    TextView msgView;
    public PraiseMessageDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public PraiseMessageDetailViewHolder(ViewGroup parent) {
        // false keeps the row unattached, so the holder wraps the row itself and the list attaches
        // it later.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message_praise, parent, false));
    }
}
