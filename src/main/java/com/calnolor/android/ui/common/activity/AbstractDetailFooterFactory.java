/*
 * Supplies the footer view for a placeholder source by passing the request to the activity's
 * createFooterView, so the view always comes from the activity's single remark holder.
 */
package com.calnolor.android.ui.common.activity;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class AbstractDetailFooterFactory implements PlaceholderAdapterSource.ViewFactory {

    public static PlaceholderAdapterSource.ViewFactory create(AbstractDetailActivity activity) {
        return new AbstractDetailFooterFactory(activity);
    }

    private final AbstractDetailActivity activity;

    private AbstractDetailFooterFactory(AbstractDetailActivity activity) {

        this.activity = activity;
    }

    /**
     * The given context is passed on to the activity, whose createFooterView does not use it.
     */
    @Override public View createView(Context context) {
        return activity.createFooterView(context);
    }
}
