/*
 * Shared whenComplete callback that logs every failure and broadcasts it on the default EventBus,
 * posting a login-required event for a 401 response and a generic failure event for anything else.
 */
package com.calnolor.android.rx;

import com.calnolor.android.event.FutureThrowEvent;
import com.calnolor.android.event.LoginRequiredEvent;
import com.calnolor.android.future.http.HttpException;

import org.greenrobot.eventbus.EventBus;

import java8.util.function.BiConsumer;

import ldk.util.logger.Logger;

final class ExceptionLogger implements BiConsumer {

    /**
     * Stateless, so one instance serves every future.
     */
    private static final BiConsumer INSTANCE = new ExceptionLogger();

    private ExceptionLogger() {
    }

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o, Object ignore) {
        final Throwable t = (Throwable) ignore;
        if (t == null) {
            return;
        }
        Logger.error("FutureUtils", t.getMessage(), t);
        // isUnauthorized matches only a CompletionException wrapping an HttpException with code
        // 401, which is the form whenComplete sees when a dependent stage of the Retrofit future
        // fails.
        if (FutureUtils.isUnauthorized(t)) {
            final String errorMessage = t.getMessage();
            String msg = t instanceof HttpException ?
                    ((HttpException) t).getDetailedMessage() : errorMessage;
            Logger.error("FutureUtils", "needLogin, and errorMessage: %s", msg);
            EventBus.getDefault().post(new LoginRequiredEvent());
        } else {
            EventBus.getDefault().post(new FutureThrowEvent(t));
        }
    }
}
