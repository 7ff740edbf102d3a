/*
 * Shared stateless completion callback that closes the global loading dialog and then passes the
 * outcome to the common FutureUtils exception handler.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.utils.DialogUtils;

import java8.util.function.BiConsumer;

final class DismissDialogAndNotifyConsumer implements BiConsumer {

    private static final DismissDialogAndNotifyConsumer INSTANCE = new DismissDialogAndNotifyConsumer();

    private DismissDialogAndNotifyConsumer() {
    }

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object object, Object object2) {
        // Dismissal comes first, so the dialog is gone before the handler runs.
        DialogUtils.dismissLoadingDialog();
        FutureUtils.exceptionHandler().accept((Void) object, (Throwable) object2);
    }
}
