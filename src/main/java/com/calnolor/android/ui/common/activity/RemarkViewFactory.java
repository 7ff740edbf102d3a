/*
 * Placeholder view factory that builds its view through the RemarkDetailActivity's
 * createContentView, using the context it receives, so the content layout stays in the activity.
 */
package com.calnolor.android.ui.common.activity;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class RemarkViewFactory implements PlaceholderAdapterSource.ViewFactory {
    private final RemarkDetailActivity owner;

    private RemarkViewFactory(final RemarkDetailActivity owner) {
        this.owner = owner;
    }

    public static PlaceholderAdapterSource.ViewFactory create(final RemarkDetailActivity owner) {
        return new RemarkViewFactory(owner);
    }

    @Override
    public View createView(final Context context) {
        return this.owner.createContentView(context);
    }
}
