/*
 * Forwards a request's Result to RemarkRequestCallback.onResult, together with the row position
 * and boolean flag fixed at creation, so one callback can serve many rows.
 */
package com.calnolor.android.ui.main.home.adapter;

import com.calnolor.android.ryapi.common.Result;

import java8.util.function.Consumer;

final class RemarkResultConsumer implements Consumer<Result> {
    private final RemarkRequestCallback adapter;
    private final int position;
    /**
     * Passed through unchanged; its meaning is decided by onResult.
     */
    private final boolean flag;

    private RemarkResultConsumer(RemarkRequestCallback adapter, int position, boolean flag) {
        this.adapter = adapter;
        this.position = position;
        this.flag = flag;
    }

    public static Consumer create(RemarkRequestCallback adapter, int position, boolean flag) {
        return new RemarkResultConsumer(adapter, position, flag);
    }

    @Override
    public void accept(Result result) {
        adapter.onResult(position, flag, result);
    }
}
