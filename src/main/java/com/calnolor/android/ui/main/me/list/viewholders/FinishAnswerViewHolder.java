/*
 * Binds a finished answer row over one inflated view. The questioner header goes to
 * UserInfoViewHolder, and the question body and its counts go to PostCommonHolder.
 */
package com.calnolor.android.ui.main.me.list.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;
import com.calnolor.android.ui.main.me.list.adapter.PostCommonHolder;
import com.calnolor.android.utils.DensityUtils;

public class FinishAnswerViewHolder extends RecyclerView.ViewHolder {
    private UserInfoViewHolder userInfoHolder;
    private PostCommonHolder postCommonHolder;

    public FinishAnswerViewHolder(View itemView) {
        super(itemView);
        userInfoHolder = new UserInfoViewHolder(itemView);
        postCommonHolder = new PostCommonHolder(itemView);
    }

    public FinishAnswerViewHolder(ViewGroup parent) {
        this(DensityUtils.inflate(parent, R.layout.item_lv_finish_answer));
    }

    /**
     * answer.question must be non-null, since its anonymous flag is read first; questioner_info is
     * passed on as is.
     */
    public void bind(Answer answer) {
        PostCommon.Question question = answer.question;
        UserInfo userInfo = answer.questioner_info;
        // An anonymous question still hands userInfo to showAnonymous, so that holder decides what
        // of it to show.
        if (RYApiUti.isTrue(question.anonymous)) {
            userInfoHolder.showAnonymous(userInfo);
        } else {
            userInfoHolder.bind(userInfo);
        }

        // bind returns an object on which bindCounts is then called, so the counts are set after
        // the question body.
        postCommonHolder.bind(question)
                .bindCounts(question);
    }
}
