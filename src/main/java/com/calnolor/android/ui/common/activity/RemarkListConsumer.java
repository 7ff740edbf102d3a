/*
 * Result callback that captures a flag and an index when created. On each result it casts the
 * value to ListResult and passes all three to onRepliesLoaded, so the request's context travels
 * with its result.
 */
package com.calnolor.android.ui.common.activity;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class RemarkListConsumer implements Consumer {
    private final RemarkDetailActivity owner;
    private final boolean flag;
    private final int index;

    private RemarkListConsumer(final RemarkDetailActivity owner, final boolean flag, final int index) {
        this.owner = owner;
        this.flag = flag;
        this.index = index;
    }

    public static Consumer create(final RemarkDetailActivity owner, final boolean flag, final int index) {
        return new RemarkListConsumer(owner, flag, index);
    }

    @Override
    public void accept(final Object o) {
        this.owner.onRepliesLoaded(this.flag, this.index, (ListResult) o);
    }
}
