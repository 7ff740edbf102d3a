/*
 * Adapts the raw Consumer at the end of the phone-change chain to
 * UpdatePhoneActivity.onPhoneUpdated, casting the value to SingleResult. It is never called after
 * a failed code check, because that stage is left uncompleted.
 */
package com.calnolor.android.ui.main.me.edit;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class UpdatePhoneResultConsumer implements Consumer {
    private final UpdatePhoneActivity activity;

    private UpdatePhoneResultConsumer(UpdatePhoneActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(UpdatePhoneActivity activity) {
        return new UpdatePhoneResultConsumer(activity);
    }

    @Override
    public void accept(Object object) {
        activity.onPhoneUpdated((SingleResult) object);
    }
}
