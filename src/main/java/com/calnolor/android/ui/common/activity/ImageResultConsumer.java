/*
 * Callback holding an activity and an ImageView. Given a value, it casts it to Result and passes
 * both to the activity's onFavoriteResult. A non-null value of any other type throws
 * ClassCastException.
 */
package com.calnolor.android.ui.common.activity;

import android.widget.ImageView;

import com.calnolor.android.ryapi.common.Result;

import java8.util.function.Consumer;

final class ImageResultConsumer implements Consumer {
    private final AbstractDetailActivity owner;
    private final ImageView view;

    private ImageResultConsumer(final AbstractDetailActivity owner, final ImageView view) {
        this.owner = owner;
        this.view = view;
    }

    public static Consumer create(final AbstractDetailActivity owner, final ImageView view) {
        return new ImageResultConsumer(owner, view);
    }

    @Override
    public void accept(final Object o) {
        this.owner.onFavoriteResult(this.view, (Result) o);
    }
}
