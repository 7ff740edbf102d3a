/*
 * Click listener for one course row that records whether the row was clickable and its position at
 * bind time. It hands both, with the view, to the holder's onRootClick, which decides whether to
 * report the click.
 */
package com.calnolor.android.ui.main.course.adapter;

import android.view.View;

final class CourseHolderClickListener implements View.OnClickListener {
    private final CourseAdapter.CourseHolder holder;
    /**
     * Checked only in onRootClick; rows marked false still receive clicks but report nothing.
     */
    private final boolean clickable;
    private final int position;

    private CourseHolderClickListener(CourseAdapter.CourseHolder holder, boolean clickable, int position) {
        this.holder = holder;
        this.clickable = clickable;
        this.position = position;
    }

    public static View.OnClickListener create(CourseAdapter.CourseHolder holder, boolean clickable, int position) {
        return new CourseHolderClickListener(holder, clickable, position);
    }

    @Override
    public void onClick(View view) {
        this.holder.onRootClick(this.clickable, this.position, view);
    }
}
