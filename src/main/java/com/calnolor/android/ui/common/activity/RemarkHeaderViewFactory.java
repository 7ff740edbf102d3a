/*
 * Used by ensureQuizAdapter. Its view comes from BaseRemarkActivity.createHeaderView2, which
 * returns the itemView of the activity's single PostRemarkViewHolder and creates that holder first
 * if needed.
 */
package com.calnolor.android.ui.common.activity;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class RemarkHeaderViewFactory implements PlaceholderAdapterSource.ViewFactory {
    private final BaseRemarkActivity owner;

    private RemarkHeaderViewFactory(final BaseRemarkActivity owner) {
        this.owner = owner;
    }

    public static PlaceholderAdapterSource.ViewFactory create(final BaseRemarkActivity owner) {
        return new RemarkHeaderViewFactory(owner);
    }

    @Override
    public View createView(final Context context) {
        return this.owner.createHeaderView2(context);
    }
}
