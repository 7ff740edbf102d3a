/*
 * Supplies the header view for a placeholder source by passing the request to the activity's
 * createHeaderView, so it returns the activity's single post-content item view.
 */
package com.calnolor.android.ui.common.activity;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class AbstractDetailHeaderFactory implements PlaceholderAdapterSource.ViewFactory {

    public static PlaceholderAdapterSource.ViewFactory create(AbstractDetailActivity activity) {
        return new AbstractDetailHeaderFactory(activity);
    }

    private final AbstractDetailActivity activity;

    private AbstractDetailHeaderFactory(AbstractDetailActivity activity) {

        this.activity = activity;
    }

    /**
     * Each call returns the same view, because the activity builds the post-content holder once.
     */
    @Override public View createView(Context context) {
        return activity.createHeaderView(context);
    }
}
