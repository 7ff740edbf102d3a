/*
 * Lists PostCommon.Post items, each shown in a PostCommonHolder.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.view.ViewGroup;

import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ui.message.BaseListAdapter;

import java.util.List;

public class PostCommonAdapter extends BaseListAdapter<PostCommonHolder, PostCommon.Post> {

    public PostCommonAdapter(List<PostCommon.Post> posts) {
        super(posts);
    }

    @Override
    public PostCommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostCommonHolder(parent);
    }

    @Override
    public void onBindViewHolder(PostCommonHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        PostCommon.Post post = getItemAt(position);
        // bind returns the holder, so the count fields are filled from the same post in one
        // chained call.
        holder.bind(post)
                .bindCounts(post);
    }
}
