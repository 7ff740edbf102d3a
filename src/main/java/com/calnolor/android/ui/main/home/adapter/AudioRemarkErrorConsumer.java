/*
 * Adapts the completion stage of the audio remark request in addAudioRemark into a call to
 * DetailInputPanelAdapter.onAudioRemarkError. It keeps the caller's ResultCallback2 so the adapter
 * receives it with the completed value and any throwable.
 */
package com.calnolor.android.ui.main.home.adapter;

import com.calnolor.android.helper.ResultCallback2;

import java8.util.function.BiConsumer;

final class AudioRemarkErrorConsumer implements BiConsumer<Void, Throwable> {
    private final DetailInputPanelAdapter adapter;
    private final ResultCallback2 callback;

    private AudioRemarkErrorConsumer(DetailInputPanelAdapter adapter, ResultCallback2 callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    public static BiConsumer create(DetailInputPanelAdapter adapter, ResultCallback2 callback) {
        return new AudioRemarkErrorConsumer(adapter, callback);
    }

    @Override
    public void accept(Void aVoid, Throwable throwable) {
        adapter.onAudioRemarkError(callback, aVoid, throwable);
    }
}
