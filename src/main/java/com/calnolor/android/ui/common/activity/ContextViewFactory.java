/*
 * Stateless placeholder view factory shared through a single instance created when the class
 * loads. Each createView call returns whatever AbstractDetailActivity.createSpacer builds for the
 * given context.
 */
package com.calnolor.android.ui.common.activity;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class ContextViewFactory implements PlaceholderAdapterSource.ViewFactory {
    private static final ContextViewFactory instance;

    static {
        instance = new ContextViewFactory();
    }

    private ContextViewFactory() {
    }

    public static PlaceholderAdapterSource.ViewFactory getInstance() {
        return instance;
    }

    @Override
    public View createView(final Context context) {
        return AbstractDetailActivity.createSpacer(context);
    }
}
