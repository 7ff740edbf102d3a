/*
 * Callback holding an activity and an ImageView. Given a value, it casts it to Result and passes
 * both to the activity's onCancelFavoriteResult. Because the Consumer is raw, a wrong type shows
 * up only as ClassCastException at the cast.
 */
package com.calnolor.android.ui.common.activity;

import android.widget.ImageView;

import com.calnolor.android.ryapi.common.Result;

import java8.util.function.Consumer;

final class ImageUpdateConsumer implements Consumer {
    private final AbstractDetailActivity owner;
    private final ImageView view;

    private ImageUpdateConsumer(final AbstractDetailActivity owner, final ImageView view) {
        this.owner = owner;
        this.view = view;
    }

    public static Consumer create(final AbstractDetailActivity owner, final ImageView view) {
        return new ImageUpdateConsumer(owner, view);
    }

    @Override
    public void accept(final Object o) {
        this.owner.onCancelFavoriteResult(this.view, (Result) o);
    }
}
