/*
 * Adapter for home feed entries shown as QuestionContentHomeViewHolder rows, with the image grid
 * and video container chosen by view type when a holder is created. On bind it passes the
 * HomeFeed's getResult, called with the shared Gson, to the holder's bind. This happens only when
 * the result is an Answer, and the base adapter's listener is passed along.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.HomeFeed;

import java.util.List;

public class QuestionContentHomeAdapter extends BaseHomeAdapter {
    public QuestionContentHomeAdapter(List<HomeFeed> dataSet, List<HomeFeed> addPostData, Gson gson) {
        super(dataSet, addPostData, gson);
    }

    @Override
    public QuestionContentHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuestionContentHolder(parent, viewType);
    }

    public QuestionContentHomeViewHolder createQuestionContentHolder(ViewGroup parent, int viewType) {
        QuestionContentHomeViewHolder holder = new QuestionContentHomeViewHolder(parent);
        // viewType 0 marks a row with pictures and no video. Holders are created per type, so this
        // never changes when a holder is rebound.
        holder.contentHomeViewHolder.setImageVisible(viewType == 0);
        // Only viewType 2 shows the video container; type 1, for example, shows neither pictures
        // nor video.
        holder.contentHomeViewHolder.flVideoContainer.setVisibility(viewType != 2 ? View.GONE : View.VISIBLE);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeFeed item = getFeed(position);
        Object result = item.getResult(gson);

        // Results that are not an Answer leave the row as the base bind set it. Unlike the post
        // adapter, the holder is cast without an instanceof check, so any other holder class
        // throws here when the result is an Answer.
        if (result instanceof Answer) {
            ((QuestionContentHomeViewHolder) holder).bind((Answer) result, listener);
        }
    }
}
