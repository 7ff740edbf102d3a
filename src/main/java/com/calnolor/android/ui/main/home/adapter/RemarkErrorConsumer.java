/*
 * Completion stage for a remark request. It forwards the row position it was built with, plus the
 * completed value and any throwable, to RemarkRequestCallback.onComplete.
 */
package com.calnolor.android.ui.main.home.adapter;

import java8.util.function.BiConsumer;

final class RemarkErrorConsumer implements BiConsumer<Void, Throwable> {
    private final RemarkRequestCallback adapter;
    private final int position;

    private RemarkErrorConsumer(RemarkRequestCallback adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static BiConsumer create(RemarkRequestCallback adapter, int position) {
        return new RemarkErrorConsumer(adapter, position);
    }

    @Override
    public void accept(Void aVoid, Throwable throwable) {
        adapter.onComplete(position, aVoid, throwable);
    }
}
