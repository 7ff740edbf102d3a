/*
 * Holds the views of the today's-question section, bound from the given view in the constructor.
 * It has no logic, so callers read its public fields directly, and the view must contain every
 * bound id.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.view.SwipeMenuRecyclerViewLongest;

public class TodayQuestionViewHolder {
    @BindView(R.id.tv_read_all)
    public TextView tvReadAll;
    @BindView(R.id.rl_my_question)
    public RelativeLayout rlMyQuestion;
    @BindView(R.id.swipe_recycler_view)
    public SwipeMenuRecyclerViewLongest swipeRecyclerView;
    @BindView(R.id.divider)
    public View divider;

    public TodayQuestionViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
