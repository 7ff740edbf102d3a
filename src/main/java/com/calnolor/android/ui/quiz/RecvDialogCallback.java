/*
 * Adapts DialogUtils.OnViewClickListener to QuestionRecvActivity.onBackClicked, passing the
 * clicked view straight through; one activity reference is fixed at creation through the static
 * create factory.
 */
package com.calnolor.android.ui.quiz;

import android.view.View;

import com.calnolor.android.utils.DialogUtils;

final class RecvDialogCallback implements DialogUtils.OnViewClickListener {

    private final QuestionRecvActivity activity;

    private RecvDialogCallback(QuestionRecvActivity activity) {
        this.activity = activity;
    }

    public static DialogUtils.OnViewClickListener create(QuestionRecvActivity activity) {
        return new RecvDialogCallback(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked(v);
    }
}
