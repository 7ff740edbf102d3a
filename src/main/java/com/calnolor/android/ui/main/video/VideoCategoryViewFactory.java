/*
 * View factory for a placeholder adapter source. It delegates to
 * VideoListFragment.createCategoryHeader, so the fragment inflates and wires the category row
 * while the placeholder source decides when a view is needed. Instances are built only through
 * create.
 */
package com.calnolor.android.ui.main.video;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class VideoCategoryViewFactory implements PlaceholderAdapterSource.ViewFactory {
    private final VideoListFragment fragment;

    private VideoCategoryViewFactory(VideoListFragment videolistfragment) {
        fragment = videolistfragment;
    }

    public static PlaceholderAdapterSource.ViewFactory create(VideoListFragment videolistfragment) {
        return new VideoCategoryViewFactory(videolistfragment);
    }

    @Override
    public View createView(Context context) {
        return fragment.createCategoryHeader(context);
    }
}
