/*
 * Adapts VideoInteractFragment to a Function so that thenCompose in initChat can chain the group
 * join after the login step. apply hands the completion value to joinGroup and returns its stage,
 * which thenCompose then waits on.
 */
package com.calnolor.android.ui.main.video.fragment;

import java8.util.concurrent.CompletionStage;
import java8.util.function.Function;

final class VideoInteractJoinFunction implements Function<Void, CompletionStage> {
    private final VideoInteractFragment fragment;

    private VideoInteractJoinFunction(VideoInteractFragment fragment) {
        this.fragment = fragment;
    }

    public static Function<Void, CompletionStage> of(VideoInteractFragment fragment) {
        return new VideoInteractJoinFunction(fragment);
    }

    @Override
    public CompletionStage apply(Void v) {
        return fragment.joinGroup(v);
    }
}
