/*
 * whenComplete callback that drives a NoNetworkView from a future's outcome and then passes the
 * same outcome to the shared ExceptionLogger.
 */
package com.calnolor.android.rx;

import com.calnolor.android.view.NoNetworkView;

import java8.util.function.BiConsumer;

final class NetworkErrorHandler implements BiConsumer {

    private final NoNetworkView view;

    private NetworkErrorHandler(NoNetworkView view) {
        this.view = view;
    }

    public static BiConsumer create(NoNetworkView view) {
        return new NetworkErrorHandler(view);
    }

    @Override
    public void accept(Object o, Object ignore) {
        Throwable t = (Throwable) ignore;
        if (t != null) {
            if (FutureUtils.isNetworkException(t)) {
                // For example, an HTTP 503 failure shows the view with true, a timeout shows it
                // with false, and failures that are not network errors leave the view unchanged.
                if (t.getMessage().contains("404")||t.getMessage().contains("503")) {
                    view.showState(true);
                } else {
                    view.showState(false);
                }
            }
        } else {
            // Success hides the view, clearing a state left by an earlier failed attempt.
            view.hide();
        }
        FutureUtils.exceptionHandler().accept(o, t);
    }
}
