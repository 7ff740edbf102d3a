/*
 * View factory for the title bar placeholder source, which VideoListFragment stores as
 * loadMoreFooter and shows or hides through setShowHeader. It delegates view creation to
 * createTitleHeader.
 */
package com.calnolor.android.ui.main.video;

import android.content.Context;
import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class VideoTitleViewFactory implements PlaceholderAdapterSource.ViewFactory {
    private final VideoListFragment fragment;

    private VideoTitleViewFactory(VideoListFragment videolistfragment) {
        fragment = videolistfragment;
    }

    public static PlaceholderAdapterSource.ViewFactory create(VideoListFragment videolistfragment) {
        return new VideoTitleViewFactory(videolistfragment);
    }

    @Override
    public View createView(Context context) {
        return fragment.createTitleHeader(context);
    }
}
