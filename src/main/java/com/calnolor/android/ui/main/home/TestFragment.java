/*
 * Test screen that creates a video view holder over a frame layout and plays a fixed remote video
 * when the send button is tapped. onCreateView binds the views and builds the holder, and each tap
 * then attaches the holder and starts playback.
 */
package com.calnolor.android.ui.main.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.ui.common.viewholders.VideoLayoutViewHolder;

public class TestFragment extends Fragment {

    private static final String TAG = "TestFragment";

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private VideoLayoutViewHolder viewHolder;

    public TestFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test, container, false);
        ButterKnife.bind(this, view);

        // The holder is created once per inflated view, so repeated taps reuse the same player.
        viewHolder = new VideoLayoutViewHolder(flContent);

        return view;
    }

    @OnClick(R.id.btn_send_message)
    protected void onClickSendMessage() {
        // The holder is attached before playback so the video has a container to draw into.
        viewHolder.attachTo(flContent);
        viewHolder.playUrl("http://media-dev.example/ios/video/077A447D-B12B-4A70-865C-2457E81CCC92.mp4", true);
    }
}
