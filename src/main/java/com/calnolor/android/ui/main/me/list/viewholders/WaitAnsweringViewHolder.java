/*
 * Binds a question still awaiting an answer: the questioner header goes through
 * UserInfoViewHolder, and the question body through PostCommonHolder. The answer view tvAnswer is
 * exposed as a public field. Unlike the finished-answer row, no counts are bound.
 */
package com.calnolor.android.ui.main.me.list.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;
import com.calnolor.android.ui.main.me.list.adapter.PostCommonHolder;
import com.calnolor.android.utils.DensityUtils;

public class WaitAnsweringViewHolder extends RecyclerView.ViewHolder {

    private UserInfoViewHolder userInfoHolder;
    private PostCommonHolder postCommonHolder;

    /**
     * bind never touches this view; it is only looked up here and left public.
     */
    @BindView(R.id.tv_answer)
    public TextView tvAnswer;

    public WaitAnsweringViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        userInfoHolder = new UserInfoViewHolder(itemView);
        postCommonHolder = new PostCommonHolder(itemView);
    }

    public WaitAnsweringViewHolder(ViewGroup parent) {
        this(DensityUtils.inflate(parent, R.layout.item_lv_wait_answer));
    }

    public void bind(Answer answer) {
        PostCommon.Question question = answer.question;
        UserInfo userInfo = answer.questioner_info;
        // question must be non-null; when it is anonymous, userInfo is still passed to
        // showAnonymous.
        if (RYApiUti.isTrue(question.anonymous)) {
            userInfoHolder.showAnonymous(userInfo);
        } else {
            userInfoHolder.bind(userInfo);
        }

        postCommonHolder.bind(question);
    }
}
