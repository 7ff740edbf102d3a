/*
 * Shared OnActionListener that keeps no state of its own. It passes the expert id and source
 * unchanged to the static QuestionDetailsActivity.onAction.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.ui.quiz.listener.OnActionListener;

final class DefaultActionListener implements OnActionListener {
    private static final DefaultActionListener instance;
    
    static {
        // Built once when the class initializes, so every getInstance call returns this same
        // object.
        instance = new DefaultActionListener();
    }
    
    private DefaultActionListener() {
    }
    
    public static OnActionListener getInstance() {
        return DefaultActionListener.instance;
    }
    
    @Override
    public void onAction(final String expertId, final String source) {
        QuestionDetailsActivity.onAction(expertId, source);
    }
}
