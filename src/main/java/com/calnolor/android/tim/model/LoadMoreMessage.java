/*
 * Represents the load-more row at the top of the chat list. show wires the row's label so that a
 * tap is passed to whatever listener has been set, and the holder switches between the tappable
 * label and a progress bar. The listener is read when the tap happens, not when show runs, so it
 * can be set or cleared afterwards.
 */
package com.calnolor.android.tim.model;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;

public class LoadMoreMessage extends BaseMessage implements HeaderMessage {

    @Nullable
    LoadMoreMessageListener mListener;

    public void setLoadMoreMessageListener(@Nullable LoadMoreMessageListener loadMoreClickListener) {
        mListener = loadMoreClickListener;
    }

    public static class LoadMoreMessageViewHolder extends BaseMessageViewHolder {

        @BindView(R.id.tv_load_more)
        protected TextView mLoadMore;

        @BindView(R.id.pb_loading)
        protected ProgressBar mProgressBar;

        public LoadMoreMessageViewHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_top_load_more, viewGroup, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * Exactly one of the two views is visible at a time: true shows the progress bar and hides
         * the label, and false does the reverse.
         */
        public void setShowProgress(boolean isShow) {
            mProgressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
            mLoadMore.setVisibility(!isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void show(final BaseMessageViewHolder viewHolder, boolean showHeadLine) {
        // A holder of any other type is ignored and gets no click handler.
        if (viewHolder instanceof LoadMoreMessageViewHolder) {
            ((LoadMoreMessageViewHolder) viewHolder).mLoadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onLoadMoreClick((LoadMoreMessageViewHolder) viewHolder);
                    }
                }
            });
        }
    }

    public interface LoadMoreMessageListener {
        void onLoadMoreClick(LoadMoreMessageViewHolder holder);
    }
}
