/*
 * Forwards a click on any view to QuestionHomeFragment.onDiagnoseClick, with the clicked view; the
 * private constructor leaves create as the only way to obtain one.
 */
package com.calnolor.android.ui.main.home.fragments;

import android.view.View;

final class TodayQuestionClickListener implements View.OnClickListener {

	private final QuestionHomeFragment fragment;

	private TodayQuestionClickListener(QuestionHomeFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(QuestionHomeFragment fragment) {
		return new TodayQuestionClickListener(fragment);
	}

	@Override public void onClick(View v) {
		fragment.onDiagnoseClick(v);
	}
}
