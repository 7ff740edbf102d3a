/*
 * Connects QuestionStatusBarHolder to its layout. The constructor resolves the six view ids under
 * the source view into the holder's fields with the expected types, and unbind later nulls all six
 * and detaches from the holder. Binding must therefore happen before the holder touches any view,
 * and unbind may run only once.
 */
package com.calnolor.android.ui.quiz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class QuestionStatusBarHolder_ViewBinding<T extends QuestionStatusBarHolder> implements Unbinder {
    /**
     * This is set in the constructor and cleared only by unbind, and its null state is what blocks
     * a second unbind.
     */
    protected T target;

    @UiThread
    public QuestionStatusBarHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view has a different type. A
        // layout without one of these ids therefore fails here instead of failing later in bind.
        target.tvQuestionAnswering = Utils.findRequiredViewAsType(source, R.id.tv_question_answering, "field 'tvQuestionAnswering'", TextView.class);
        target.tvCloseHours = Utils.findRequiredViewAsType(source, R.id.tv_close_hours, "field 'tvCloseHours'", TextView.class);
        target.tvCloseMinutes = Utils.findRequiredViewAsType(source, R.id.tv_close_minutes, "field 'tvCloseMinutes'", TextView.class);
        target.llQuestionCloseTime = Utils.findRequiredViewAsType(source, R.id.ll_question_close_time, "field 'llQuestionCloseTime'", LinearLayout.class);
        target.tvLookRemark = Utils.findRequiredViewAsType(source, R.id.tv_look_remark, "field 'tvLookRemark'", TextView.class);
        // question_status_bar is the outer container that bind and startCountdown make visible.
        target.questionStatusBar = Utils.findRequiredViewAsType(source, R.id.question_status_bar, "field 'questionStatusBar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind again after a successful unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields means any later holder method that reaches a view, such as bind or
        // showRemainingTime, throws NullPointerException.
        target.tvQuestionAnswering = null;
        target.tvCloseHours = null;
        target.tvCloseMinutes = null;
        target.llQuestionCloseTime = null;
        target.tvLookRemark = null;
        target.questionStatusBar = null;

        // Dropping the holder reference happens last, after the fields are cleared.
        this.target = null;
    }
}
