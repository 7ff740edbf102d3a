/*
 * Adapts a two-argument callback, given a result and an error, to SubscribeDialog.onSubscribed,
 * passing along the image view and progress bar captured when the consumer was created.
 */
package com.calnolor.android.view;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calnolor.android.ryapi.common.Result;

import java8.util.function.BiConsumer;

final class SubscribeResultConsumer implements BiConsumer {
    private final SubscribeDialog dialog;
    private final ImageView imageView;
    private final ProgressBar progressBar;

    private SubscribeResultConsumer(SubscribeDialog dialog, ImageView imageView, ProgressBar progressBar) {
        this.dialog = dialog;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    public static BiConsumer create(SubscribeDialog dialog, ImageView imageView, ProgressBar progressBar) {
        return new SubscribeResultConsumer(dialog, imageView, progressBar);
    }

    @Override
    public void accept(Object rv, Object er) {
        // The casts are unchecked: the first argument must be a Result or null and the second a
        // Throwable or null, or a ClassCastException is thrown here.
        dialog.onSubscribed(imageView, progressBar, (Result) rv, (Throwable) er);
    }
}
