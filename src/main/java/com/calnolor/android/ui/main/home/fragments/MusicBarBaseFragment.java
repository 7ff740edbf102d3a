/*
 * Refresh fragment base that inflates fragment_refresh_home and adds a music player bar, which
 * starts in the playing state. The bar is registered with the shared music player helper on resume
 * and unregistered on pause, so it is registered only between the two.
 */
package com.calnolor.android.ui.main.home.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.common.viewholders.MusicPlayerBarViewHolder;

public class MusicBarBaseFragment extends RefreshFragment {

    protected MusicPlayerBarViewHolder musicPlayerBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // RefreshFragment's own onCreateView is not called; initViews is called directly on the
        // new root instead.
        View root = inflater.inflate(R.layout.fragment_refresh_home, container, false);
        initViews(root);

        return root;
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);

        musicPlayerBar = new MusicPlayerBarViewHolder(root);
        musicPlayerBar.setPlaying(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        ServiceProvider.getMusicPlayerHelper(getActivity()).registerHolder(musicPlayerBar);
    }

    @Override
    public void onPause() {
        super.onPause();
        ServiceProvider.getMusicPlayerHelper(getActivity()).unregisterHolder(musicPlayerBar);
    }
}
