/*
 * Wraps a ChooseDepartmentActivity as an untyped one-argument callback. accept casts the incoming
 * object to ListResult and hands it to the activity's onDepartmentsLoaded; a value of any other
 * type fails with ClassCastException.
 */
package com.calnolor.android.ui.auth.complete;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class ChooseDepartmentResultConsumer implements Consumer {
    private final ChooseDepartmentActivity activity;

    private ChooseDepartmentResultConsumer(ChooseDepartmentActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ChooseDepartmentActivity activity) {
        return new ChooseDepartmentResultConsumer(activity);
    }

    @Override
    public void accept(Object result) {
        activity.onDepartmentsLoaded((ListResult) result);
    }
}
