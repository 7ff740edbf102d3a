/*
 * Binds a VideoChatFragment to one VideoRemarkInfo and exposes the pair as a completion callback.
 * When the stage finishes, the bound info, the result and any throwable are passed to
 * onRemarkFinished. The info is fixed at construction, so each remark needs its own instance.
 */
package com.calnolor.android.ui.main.video.fragment;

import com.calnolor.android.ryapi.VideoV012API;


import java8.util.function.BiConsumer;

final class RemarkFinishedConsumer implements BiConsumer<Void, Throwable> {
    private final VideoChatFragment fragment;
    private final VideoV012API.VideoRemarkInfo info;

    private RemarkFinishedConsumer(VideoChatFragment fragment, VideoV012API.VideoRemarkInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    public static BiConsumer<Void, Throwable> of(VideoChatFragment fragment, VideoV012API.VideoRemarkInfo info) {
        return new RemarkFinishedConsumer(fragment, info);
    }

    @Override
    public void accept(Void v, Throwable throwable) {
        fragment.onRemarkFinished(info, v, throwable);
    }
}
