/*
 * Consumer that keeps the view and checked flag captured when a request starts. When the Result
 * arrives, it passes them with that Result to onResult on the captured RemarkDetailActivity$5
 * object.
 */
package com.calnolor.android.ui.common.activity;

import android.view.View;

import com.calnolor.android.ryapi.common.Result;

import java8.util.function.Consumer;

final class RemarkResultConsumer implements Consumer {

    public static Consumer create(RemarkDetailActivity$5 activity, View view, boolean checked) {
        return new RemarkResultConsumer(activity, view, checked);
    }

    private final RemarkDetailActivity$5 activity;
    private final View view;
    private final boolean checked;

    private RemarkResultConsumer(RemarkDetailActivity$5 activity, View view, boolean checked) {

        this.activity = activity;
        this.view = view;
        this.checked = checked;
    }

    /**
     * The incoming value is cast to Result; any other type throws ClassCastException.
     */
    @Override public void accept(Object o) {
        activity.onResult(view, checked, ((Result) o));
    }
}
