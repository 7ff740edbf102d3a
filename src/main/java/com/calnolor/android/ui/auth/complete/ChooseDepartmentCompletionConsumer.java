/*
 * Turns a ChooseDepartmentActivity into an untyped two-argument callback. create wraps the
 * activity, and accept casts its two arguments to Void and Throwable and passes them to the
 * activity's onLoadComplete.
 */
package com.calnolor.android.ui.auth.complete;

import java8.util.function.BiConsumer;

final class ChooseDepartmentCompletionConsumer implements BiConsumer {
    private final ChooseDepartmentActivity activity;

    private ChooseDepartmentCompletionConsumer(ChooseDepartmentActivity activity) {
        this.activity = activity;
    }

    public static BiConsumer create(ChooseDepartmentActivity activity) {
        return new ChooseDepartmentCompletionConsumer(activity);
    }

    @Override
    public void accept(
        Object aVoid,
        Object throwable) {
        // An argument of any other type fails here with ClassCastException.
        activity.onLoadComplete((Void) aVoid, (Throwable) throwable);
    }
}
