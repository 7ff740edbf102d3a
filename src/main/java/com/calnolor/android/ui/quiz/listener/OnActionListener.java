/*
 * Callback for an action that carries an expert id and a source string.
 */
package com.calnolor.android.ui.quiz.listener;

public interface OnActionListener {

    void onAction(String expertId, String source);
}
