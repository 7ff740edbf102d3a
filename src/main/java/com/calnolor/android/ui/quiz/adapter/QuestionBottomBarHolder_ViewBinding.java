/*
 * Connects QuestionBottomBarHolder to its layout. The constructor looks up each view id under the
 * source view and stores the typed result in the holder's matching field. unbind nulls those
 * fields and drops the holder reference, which can be done only once.
 */
package com.calnolor.android.ui.quiz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class QuestionBottomBarHolder_ViewBinding<T extends QuestionBottomBarHolder> implements Unbinder {
    /**
     * This stays non-null between construction and unbind, and unbind uses it to detect a repeated
     * call.
     */
    protected T target;

    @UiThread
    public QuestionBottomBarHolder_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife throws here if the id is missing from source or the view is not a Button.
        // The quoted field name is used only in that error message.
        target.btnMoreMsg = Utils.findRequiredViewAsType(source, R.id.btn_more_msg, "field 'btnMoreMsg'", Button.class);
        target.tvBottomChat = Utils.findRequiredViewAsType(source, R.id.tv_bottom_chat, "field 'tvBottomChat'", TextView.class);
        target.questionBottomBar = Utils.findRequiredViewAsType(source, R.id.question_bottom_bar, "field 'questionBottomBar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind reaches this line with target already null, so it fails instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnMoreMsg = null;
        target.tvBottomChat = null;
        target.questionBottomBar = null;

        // Clearing the reference last releases the holder, and it is what makes a later unbind
        // throw.
        this.target = null;
    }
}
