/*
 * Bind callback for a placeholder adapter source. It hands each bound view to
 * VideoListFragment.bindBannerImages, so the banner images are applied again whenever that row
 * rebinds. The constructor is private, so instances come only from create.
 */
package com.calnolor.android.ui.main.video;

import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class VideoBannerBinder implements PlaceholderAdapterSource.BindListener {
    private final VideoListFragment fragment;

    private VideoBannerBinder(VideoListFragment videolistfragment) {
        fragment = videolistfragment;
    }

    public static PlaceholderAdapterSource.BindListener create(VideoListFragment videolistfragment) {
        return new VideoBannerBinder(videolistfragment);
    }

    @Override
    public void onBind(View view) {
        fragment.bindBannerImages(view);
    }
}
