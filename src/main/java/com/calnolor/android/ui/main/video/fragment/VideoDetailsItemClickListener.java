/*
 * Adapts a VideoDetailsFragment to AdapterView.OnItemClickListener. Each item click is forwarded
 * to the fragment's onItemClick with its parent, view, position and row id unchanged. The
 * constructor is private, so other classes build instances through the static factory.
 */
package com.calnolor.android.ui.main.video.fragment;

import android.view.View;
import android.widget.AdapterView;


final class VideoDetailsItemClickListener implements AdapterView.OnItemClickListener {
    private final VideoDetailsFragment fragment;

    private VideoDetailsItemClickListener(VideoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener of(VideoDetailsFragment fragment) {
        return new VideoDetailsItemClickListener(fragment);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        fragment.onItemClick(parent, view, position, id);
    }
}
