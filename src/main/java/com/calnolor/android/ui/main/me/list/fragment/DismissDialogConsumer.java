/*
 * Stateless completion callback, used as a singleton, that only closes the global loading dialog
 * and ignores both the result and any throwable.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import com.calnolor.android.utils.DialogUtils;

import java8.util.function.BiConsumer;

final class DismissDialogConsumer implements BiConsumer {

    private static final DismissDialogConsumer INSTANCE = new DismissDialogConsumer();

    private DismissDialogConsumer() {
    }

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object object, Object object2) {
        DialogUtils.dismissLoadingDialog();
    }
}
