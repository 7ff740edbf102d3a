/*
 * List item that shows placeholder text when there is nothing to display, using its own view
 * holder built from the no-message layout. show only acts on an EmptyMessageViewHolder, and none
 * of the base sender or status drawing runs.
 */
package com.calnolor.android.tim.model;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnolor.android.R;

/**
 * 当无数据进行文案的提示
 */
public class EmptyMessage extends BaseMessage {

    private String emptyMessage;

    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }

    @Override
    public void show(BaseMessageViewHolder viewHolder, boolean isAno) {
        // Any other holder type is ignored without error.
        if (viewHolder instanceof EmptyMessageViewHolder) {
            ((EmptyMessageViewHolder)viewHolder).setData(emptyMessage);
        }
    }

    public static class EmptyMessageViewHolder extends BaseMessageViewHolder {

        private TextView tvEmptyView;

        public EmptyMessageViewHolder(ViewGroup itemView) {
            super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_no_message, itemView, false));
            tvEmptyView = (TextView) this.itemView.findViewById(R.id.tv_empty_view);
        }

        public void setData(String emptyMessage) {
            // A null or empty text keeps whatever the layout already shows.
            if (!TextUtils.isEmpty(emptyMessage)) {
                tvEmptyView.setText(emptyMessage);
            }
        }
    }
}
