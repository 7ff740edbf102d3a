/*
 * Holds the views of one question row: title, time, description and two dividers. The ViewGroup
 * constructor inflates the row layout unattached, and the View constructor binds the annotated
 * fields by id.
 */
package com.calnolor.android.ui.message.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;

public class MessageQuestionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Bound to the tv_message_content id, yet the adapter writes the item's title here.
     */
    @BindView(R.id.tv_message_content)
    TextView tvMessageTitle;
    @BindView(R.id.tv_message_time)
    TextView tvMessageTime;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    /**
     * Plain Views, since only their visibility is changed; the adapter shows exactly one of the
     * two.
     */
    @BindView(R.id.long_divider)
    View longDivider;
    @BindView(R.id.short_divider)
    View shortDivider;

    public MessageQuestionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public MessageQuestionViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message_question, parent, false));
    }
}
