/*
 * Shows a user's questions for one answer status that is fixed at construction. Rows for
 * "assigning" reuse the common post layout, rows for "answering" use AnsweringViewHolder, and rows
 * for "system_close" show the answerer plus post counts. onCreateViewHolder picks the holder type
 * from that status, while onBindViewHolder and onItemClick dispatch on the holder's runtime type,
 * so all rows of one adapter are of the same kind. Taps open QuestionConversationActivity for
 * answering rows and QuestionDetailsActivity otherwise, keyed by the question id.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;
import com.calnolor.android.ui.main.me.list.viewholders.AnsweringViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.ui.quiz.QuestionConversationActivity;
import com.calnolor.android.ui.quiz.QuestionDetailsActivity;
import com.calnolor.android.utils.DensityUtils;

import java.util.List;

/**
 * 提问的帖子：AnsweringViewHolder, FinishHolder, AssigningHolder根据AnswerStatus显示不同UI
 */
public class QuestionAdapter extends BaseListAdapter<RecyclerView.ViewHolder, Answer>
        implements BaseListAdapter.OnItemClickListener {
    /**
     * Set once per adapter, and every row's holder type depends on it, so one adapter cannot mix
     * statuses.
     */
    private String answerStatus;

    public QuestionAdapter(List<Answer> data, String answerStatus) {
        super(data);
        this.answerStatus = answerStatus;
        setListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Any other status throws when a row is created, and a null status throws
        // NullPointerException from the string switch.
        switch (answerStatus) {
            case "assigning":
                viewHolder = new AssigningHolder(DensityUtils.inflate(parent, R.layout.item_lv_post_common));
                break;
            case "answering":
                viewHolder = new AnsweringViewHolder(DensityUtils.inflate(parent, R.layout.item_lv_answering));
                break;
            case "system_close":
                viewHolder = new FinishHolder(DensityUtils.inflate(parent, R.layout.item_lv_finish_answer));
                break;
            default:
                throw new IllegalStateException("viewHolder is null");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Answer answer = getItemAt(position);
        if (holder instanceof AssigningHolder) {
            AssigningHolder assigningHolder = (AssigningHolder) holder;
            assigningHolder.bind(answer);
        } else if (holder instanceof AnsweringViewHolder) {
            AnsweringViewHolder holder1 = (AnsweringViewHolder) holder;
            holder1.bind(answer, true);
        } else if (holder instanceof FinishHolder) {
            FinishHolder finishHolder = (FinishHolder) holder;
            finishHolder.bind(answer);
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        // The item is looked up by the holder's current adapter position, which RecyclerView
        // reports as NO_POSITION (-1) once the row has been removed.
        final Answer answer = getItemAt(holder.getAdapterPosition());
        if (holder instanceof AssigningHolder) {
            QuestionDetailsActivity.start(holder.itemView.getContext(), answer.question.id);

        } else if (holder instanceof AnsweringViewHolder) {
            QuestionConversationActivity.start(holder.itemView.getContext(), answer.question.id);

        } else if (holder instanceof FinishHolder) {
            QuestionDetailsActivity.start(holder.itemView.getContext(), answer.question.id);
        }
    }

    /**
     * Has no bound views of its own. Each bind wraps itemView in a fresh PostCommonHolder, which
     * binds the views again.
     */
    private class AssigningHolder extends RecyclerView.ViewHolder {

        public AssigningHolder(View itemView) {
            super(itemView);
        }

        public void bind(Answer answer) {
            new PostCommonHolder(itemView).bind(answer.question);
        }
    }

    public static class FinishHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.me_user_info)
        View meUserInfo;
        /**
         * Built once per holder from the same item view and reused on every bind.
         */
        private UserInfoViewHolder userInfoHolder;

        public FinishHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            userInfoHolder = new UserInfoViewHolder(itemView);
        }

        public FinishHolder(ViewGroup parent) {
            this(DensityUtils.inflate(parent, R.layout.item_lv_finish_answer));
        }

        public void bind(Answer answer) {
            // A missing answerer hides the user-info block rather than binding null.
            if (answer.answerer_info != null) {
                meUserInfo.setVisibility(View.VISIBLE);
                userInfoHolder.bind(answer.answerer_info);
            } else {
                meUserInfo.setVisibility(View.GONE);
            }
            // Unlike assigning rows, closed rows also show the type label and counts, so
            // item_lv_finish_answer must contain the optional count views.
            new PostCommonHolder(itemView).bind(answer.question).bindCounts(answer.question);
        }
    }

}
