/*
 * Placeholder view factory for a RemarkDetailActivity. It supplies the placeholder's view by
 * calling that activity's createHeaderView with the context it receives, so the layout stays
 * defined in the activity.
 */
package com.calnolor.android.ui.common.activity;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class RemarkFooterViewFactory implements PlaceholderAdapterSource.ViewFactory {
    private final RemarkDetailActivity owner;

    private RemarkFooterViewFactory(final RemarkDetailActivity owner) {
        this.owner = owner;
    }

    public static PlaceholderAdapterSource.ViewFactory create(final RemarkDetailActivity owner) {
        return new RemarkFooterViewFactory(owner);
    }

    @Override
    public View createView(final Context context) {
        return this.owner.createHeaderView(context);
    }
}
