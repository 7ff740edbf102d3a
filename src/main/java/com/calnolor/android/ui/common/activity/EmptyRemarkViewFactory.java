/*
 * Placeholder view factory bound to one BaseRemarkActivity. When the placeholder source asks for
 * its view, the factory builds it through that activity's createEmptyView, so the empty-state
 * layout stays in the activity.
 */
package com.calnolor.android.ui.common.activity;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class EmptyRemarkViewFactory implements PlaceholderAdapterSource.ViewFactory {
    private final BaseRemarkActivity owner;

    private EmptyRemarkViewFactory(final BaseRemarkActivity owner) {
        this.owner = owner;
    }

    public static PlaceholderAdapterSource.ViewFactory create(final BaseRemarkActivity owner) {
        return new EmptyRemarkViewFactory(owner);
    }

    @Override
    public View createView(final Context context) {
        return this.owner.createEmptyView(context);
    }
}
