/*
 * Holds one favorite post or question row. The item view is split between a UserInfoViewHolder for
 * the person block and a PostCommonHolder for the post body. Each bind overload fills both parts
 * and sets a row click listener that opens the matching detail screen.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.PostDetails;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;

public class FavoriteViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "FavoriteViewHolder";

    private PostCommonHolder postHolder;
    private UserInfoViewHolder userInfoHolder;

    /**
     * Inflates list_item_favorite_question itself, while FavoriteAdapter passes an already
     * inflated view to the other constructor.
     */
    public FavoriteViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_favorite_question, parent, false));
    }

    public FavoriteViewHolder(View itemView) {
        super(itemView);
        userInfoHolder = new UserInfoViewHolder(itemView);
        postHolder = new PostCommonHolder(itemView);
    }

    public void bind(Answer answer) {
        postHolder.bind(answer.question);

        // For an anonymous question the questioner is shown as anonymous instead of having their
        // info bound.
        if (RYApiUti.isTrue(answer.question.anonymous)) {
            userInfoHolder.showAnonymous(answer.questioner_info);
        } else {
            userInfoHolder.bind(answer.questioner_info);
        }
        itemView.setOnClickListener(AnswerItemClickListener.create(answer));
    }

    public void bind(PostDetails post) {
        userInfoHolder.bind(post.creator_info);
        postHolder.bind(post.post);
        // A new listener is set on each bind and replaces the old one, so a recycled row opens the
        // post it now shows.
        itemView.setOnClickListener(PostDetailsClickListener.create(post));
    }
}
