/*
 * Click listener that keeps one fixed boolean chosen at creation. On each click it sends that
 * boolean and the clicked view to the activity's onFlagClick.
 */
package com.calnolor.android.ui.quiz;

import android.view.View;

final class FlagClickListener implements View.OnClickListener {
    private final QuestionDetailsActivity activity;
    private final boolean flag;
    
    private FlagClickListener(QuestionDetailsActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }
    
    /**
     * Separate listeners are needed for true and false, because the flag cannot change after
     * construction.
     */
    public static View.OnClickListener create(QuestionDetailsActivity activity, boolean flag) {
        return new FlagClickListener(activity, flag);
    }
    
    @Override
    public void onClick(View view) {
        activity.onFlagClick(flag, view);
    }
}
