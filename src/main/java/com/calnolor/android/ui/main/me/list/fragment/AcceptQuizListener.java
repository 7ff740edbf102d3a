/*
 * Adapter action callback that routes a row's quiz id and user id from the answer list to
 * MyAnswerFragment.acceptAnswer, which starts the accept request.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import com.calnolor.android.ui.quiz.listener.OnActionListener;

final class AcceptQuizListener implements OnActionListener {

    private final MyAnswerFragment fragment;

    private AcceptQuizListener(MyAnswerFragment fragment) {
        this.fragment = fragment;
    }

    public static OnActionListener create(MyAnswerFragment fragment) {
        return new AcceptQuizListener(fragment);
    }

    @Override
    public void onAction(String quizId, String uid) {
        fragment.acceptAnswer(quizId, uid);
    }
}
