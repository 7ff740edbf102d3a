/*
 * Binds a VideoChatFragment to one VideoRemarkInfo as a Result consumer. Each accepted Result is
 * passed with that info to onRemarkPosted. The info is fixed at construction, so each posted
 * remark needs its own instance.
 */
package com.calnolor.android.ui.main.video.fragment;

import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.ryapi.common.Result;


import java8.util.function.Consumer;

final class RemarkResultConsumer implements Consumer<Result> {
    private final VideoChatFragment fragment;
    private final VideoV012API.VideoRemarkInfo info;

    private RemarkResultConsumer(VideoChatFragment fragment, VideoV012API.VideoRemarkInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    public static Consumer<Result> of(
            VideoChatFragment fragment, VideoV012API.VideoRemarkInfo info) {
        return new RemarkResultConsumer(fragment, info);
    }

    @Override
    public void accept(Result result) {
        fragment.onRemarkPosted(info, result);
    }
}
