/*
 * Bridges BaseListAdapter item clicks to the activity. Each clicked RecyclerView.ViewHolder goes
 * unchanged to the activity's onItemClick.
 */
package com.calnolor.android.ui.quiz;

import android.support.v7.widget.RecyclerView;

import com.calnolor.android.ui.message.BaseListAdapter;

final class ViewHolderConsumer implements BaseListAdapter.OnItemClickListener {
    private final QuestionDetailsActivity activity;
    
    private ViewHolderConsumer(QuestionDetailsActivity activity) {
        this.activity = activity;
    }
    
    public static BaseListAdapter.OnItemClickListener create(QuestionDetailsActivity activity) {
        return new ViewHolderConsumer(activity);
    }
    
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        // The holder is passed through as it is, so working out the position or item is left to
        // the activity.
        activity.onItemClick(holder);
    }
}
