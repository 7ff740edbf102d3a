/*
 * Receives a search page result and hands it to the SearchTask given at creation through
 * onHospitalsResult; accept casts its untyped argument to PageResult, so any other type throws
 * ClassCastException.
 */
package com.calnolor.android.ui.auth;

import com.calnolor.android.ryapi.common.PageResult;

import java8.util.function.Consumer;

final class CompleteInfoPageConsumer implements Consumer {

    private final CompleteInfoActivity.SearchTask task;

    private CompleteInfoPageConsumer(CompleteInfoActivity.SearchTask task) {
        this.task = task;
    }

    public static Consumer create(CompleteInfoActivity.SearchTask task) {
        return new CompleteInfoPageConsumer(task);
    }

    @Override
    public void accept(Object result) {
        task.onHospitalsResult((PageResult) result);
    }
}
