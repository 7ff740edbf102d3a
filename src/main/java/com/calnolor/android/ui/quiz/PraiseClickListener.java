/*
 * Click listener for the praise toggle in the answerer header; it remembers the TextView it was
 * built for and passes it, with the clicked view, to QuestionMessageFragment.onPraiseClicked, so
 * the handler always gets that label.
 */
package com.calnolor.android.ui.quiz;

import android.view.View;
import android.widget.TextView;

final class PraiseClickListener implements View.OnClickListener {

    private final QuestionMessageFragment fragment;
    private final TextView tv_praise;

    private PraiseClickListener(QuestionMessageFragment fragment, TextView tv_praise) {
        this.fragment = fragment;
        this.tv_praise = tv_praise;
    }

    public static View.OnClickListener create(QuestionMessageFragment fragment, TextView view) {
        return new PraiseClickListener(fragment, view);
    }

    @Override
    public void onClick(View v) {
        fragment.onPraiseClicked(tv_praise, v);
    }
}
