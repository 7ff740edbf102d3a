/*
 * Consumer that casts each value it receives to SingleResult and passes it to onDetailResult on
 * the captured RemarkDetailActivity$7 object.
 */
package com.calnolor.android.ui.common.activity;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class RemarkDetailResultConsumer implements Consumer {

    public static Consumer create(RemarkDetailActivity$7 activity) {
        return new RemarkDetailResultConsumer(activity);
    }

    private final RemarkDetailActivity$7 activity;

    private RemarkDetailResultConsumer(RemarkDetailActivity$7 activity) {

        this.activity = activity;
    }

    /**
     * A value that is not a SingleResult makes the cast throw ClassCastException.
     */
    @Override public void accept(Object o) {
        activity.onDetailResult(((SingleResult) o));
    }
}
