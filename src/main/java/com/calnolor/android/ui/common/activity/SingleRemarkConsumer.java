/*
 * Result callback that casts each value to SingleResult and passes it to onDetailLoaded on the
 * activity it was created with. A value of another type throws ClassCastException.
 */
package com.calnolor.android.ui.common.activity;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class SingleRemarkConsumer implements Consumer {
    private final RemarkDetailActivity owner;

    private SingleRemarkConsumer(final RemarkDetailActivity owner) {
        this.owner = owner;
    }

    public static Consumer create(final RemarkDetailActivity owner) {
        return new SingleRemarkConsumer(owner);
    }

    @Override
    public void accept(final Object o) {
        this.owner.onDetailLoaded((SingleResult) o);
    }
}
