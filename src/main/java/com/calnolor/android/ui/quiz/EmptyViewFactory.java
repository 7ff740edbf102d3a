/*
 * Produces a blank spacer View for a placeholder slot; the factory has no state, so one shared
 * instance serves all callers, and each createView call returns a new view.
 */
package com.calnolor.android.ui.quiz;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.util.placeholder.PlaceholderAdapterSource;

import com.calnolor.android.utils.DensityUtils;

final class EmptyViewFactory implements PlaceholderAdapterSource.ViewFactory {

    private static final EmptyViewFactory INSTANCE = new EmptyViewFactory();

    private EmptyViewFactory() {
    }

    public static PlaceholderAdapterSource.ViewFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public View createView(Context context) {
        View view = new View(context);
        // Full parent width and a fixed height of 15 dp, converted to pixels by DensityUtils.dp2px
        // for this context's screen density.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 15.0F)));
        return view;
    }

}
