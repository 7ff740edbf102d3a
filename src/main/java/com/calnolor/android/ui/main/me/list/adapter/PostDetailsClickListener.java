/*
 * Opens PostDetailActivity for the post inside a PostDetails captured at creation.
 * FavoriteViewHolder installs it on rows bound from a PostDetails.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calnolor.android.ryapi.bean.PostDetails;
import com.calnolor.android.ui.main.home.PostDetailActivity;

final class PostDetailsClickListener implements View.OnClickListener {

    private final PostDetails pd;

    private PostDetailsClickListener(PostDetails pd) {
        this.pd = pd;
    }

    public static View.OnClickListener create(PostDetails pd) {
        return new PostDetailsClickListener(pd);
    }


    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // PostDetailActivity.start takes an Activity, so clicks from any other kind of context are
        // ignored.
        if (context instanceof Activity) {
            PostDetailActivity.start((Activity) context, pd.post.id);
        }
    }
}
