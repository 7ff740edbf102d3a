/*
 * View factory for the last placeholder source in VideoListFragment's list. It delegates to
 * createSpacerHeader, which returns a white 40dp spacer row. Instances are built only through
 * create.
 */
package com.calnolor.android.ui.main.video;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class VideoSpacerViewFactory implements PlaceholderAdapterSource.ViewFactory {
    private final VideoListFragment fragment;

    private VideoSpacerViewFactory(VideoListFragment videolistfragment) {
        fragment = videolistfragment;
    }

    public static PlaceholderAdapterSource.ViewFactory create(VideoListFragment videolistfragment) {
        return new VideoSpacerViewFactory(videolistfragment);
    }

    @Override
    public View createView(Context context) {
        return fragment.createSpacerHeader(context);
    }
}
