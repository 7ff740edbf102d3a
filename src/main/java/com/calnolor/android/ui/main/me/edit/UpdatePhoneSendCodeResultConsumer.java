/*
 * Adapts the raw Consumer on the send-code future to UpdatePhoneActivity.onSendCodeResult, casting
 * the value to SingleResult. That method starts the countdown only on success.
 */
package com.calnolor.android.ui.main.me.edit;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class UpdatePhoneSendCodeResultConsumer implements Consumer {
    private final UpdatePhoneActivity activity;

    private UpdatePhoneSendCodeResultConsumer(UpdatePhoneActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(UpdatePhoneActivity activity) {
        return new UpdatePhoneSendCodeResultConsumer(activity);
    }

    @Override
    public void accept(Object object) {
        activity.onSendCodeResult((SingleResult) object);
    }
}
