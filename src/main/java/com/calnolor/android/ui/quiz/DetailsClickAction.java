/*
 * Forwards each item click from a BaseListAdapter to QuestionDetailsActivity.onListItemClick,
 * passing the clicked ViewHolder through unchanged.
 */
package com.calnolor.android.ui.quiz;

import android.support.v7.widget.RecyclerView;

import com.calnolor.android.ui.message.BaseListAdapter;


final class DetailsClickAction implements BaseListAdapter.OnItemClickListener {
    private final QuestionDetailsActivity activity;

    private DetailsClickAction(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Holds only the activity, so one instance can serve every row.
     */
    public static BaseListAdapter.OnItemClickListener create(QuestionDetailsActivity activity) {
        return new DetailsClickAction(activity);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        activity.onListItemClick(holder);
    }
}
