/*
 * Shows VideoMessageInfo items in SpeakerVideoMessageViewHolder rows and attaches no listeners.
 * Binding runs the base class bind, then the holder's own bind.
 */
package com.calnolor.android.ui.main.video.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calnolor.android.ryapi.bean.VideoMessageInfo;
import com.calnolor.android.ui.main.video.viewholders.SpeakerVideoMessageViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;

import java.util.List;

public class SpeakerVideoMessageAdapter extends BaseListAdapter {

    private static final String TAG = "SpeakerVideoMessageAdapter";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSpeakerViewHolder((SpeakerVideoMessageViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSpeakerViewHolder(parent, viewType);
    }

    public SpeakerVideoMessageAdapter(List datas) {
        super(datas);
    }

    public void bindSpeakerViewHolder(SpeakerVideoMessageViewHolder speakerVideoViewHolder, int position) {
        super.onBindViewHolder(speakerVideoViewHolder, position);
        // The cast assumes every item in the list is a VideoMessageInfo; any other type throws
        // ClassCastException here.
        speakerVideoViewHolder.bindSpeakerVideoMessage((VideoMessageInfo) getItemAt(position));

    }

    public SpeakerVideoMessageViewHolder createSpeakerViewHolder(ViewGroup parent, int viewType) {
        return new SpeakerVideoMessageViewHolder(parent);
    }

}
