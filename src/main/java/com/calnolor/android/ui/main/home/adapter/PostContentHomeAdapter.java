/*
 * Adapter for home feed entries that creates PostContentHomeViewHolder rows shaped by view type.
 * On each bind it passes the HomeFeed's getResult, called with the shared Gson, to the matching
 * bind method. An Answer goes to bindAnswer and a PostDetails goes to bindDetails, each with the
 * base adapter's listener and true. Any other result leaves the row as the base bind set it.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.HomeFeed;
import com.calnolor.android.ryapi.bean.PostDetails;

import java.util.List;

public class PostContentHomeAdapter extends BaseHomeAdapter<PostContentHomeViewHolder> {
    public PostContentHomeAdapter(List<HomeFeed> dataSet, List<HomeFeed> addPostData, Gson gson) {
        super(dataSet, addPostData, gson);
    }

    @Override
    public PostContentHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPostContentHolder(parent, viewType);
    }

    public PostContentHomeViewHolder createPostContentHolder(ViewGroup parent, int viewType) {
        PostContentHomeViewHolder holder = new PostContentHomeViewHolder(parent);
        // viewType 0 marks a row with pictures and no video. Holders are created per type, so this
        // never changes when a holder is rebound.
        holder.contentHolder.setImageVisible(viewType == 0);
        // Only viewType 2 shows the video container. For example, a type 1 holder gets neither the
        // image grid nor the video container.
        holder.contentHolder.flVideoContainer.setVisibility(viewType != 2 ? View.GONE : View.VISIBLE);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeFeed item = getFeed(position);
        // getResult is called again on every bind, using the gson passed to the constructor.
        Object result = item.getResult(gson);

        // A holder of any other class is skipped here instead of failing on the cast below.
        if (holder instanceof PostContentHomeViewHolder) {
            if (result instanceof Answer) {
                ((PostContentHomeViewHolder) holder).bindAnswer((Answer) result, listener, true);
            } else if (result instanceof PostDetails) {
                ((PostContentHomeViewHolder) holder).bindDetails((PostDetails) result, listener, true);
            }
        }
    }
}
