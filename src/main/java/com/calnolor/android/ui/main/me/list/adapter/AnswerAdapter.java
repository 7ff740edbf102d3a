/*
 * Shows a list of Answer items, choosing one of three view holder kinds from the adapter's single
 * status string or, when built with an assign listener instead, always the waiting kind. Binding
 * fills the chosen holder, and for waiting rows it routes taps on the answer view through
 * AnswerHolderClickListener back to onAssignClick, which hands the assign and question ids to the
 * listener. The adapter also registers itself as the base class's item click listener, so row taps
 * arrive in onItemClick and open a different screen for each holder kind.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.ui.main.me.list.viewholders.AnsweringViewHolder;
import com.calnolor.android.ui.main.me.list.viewholders.FinishAnswerViewHolder;
import com.calnolor.android.ui.main.me.list.viewholders.WaitAnsweringViewHolder;
import com.calnolor.android.ui.quiz.QuestionConversationActivity;
import com.calnolor.android.ui.quiz.QuestionDetailsActivity;
import com.calnolor.android.ui.quiz.QuestionRecvActivity;
import com.calnolor.android.ui.quiz.listener.OnActionListener;

import java.util.List;

public class AnswerAdapter extends BaseListAdapter<RecyclerView.ViewHolder, Answer>
        implements BaseListAdapter.OnItemClickListener {

    /**
     * Fixed for the adapter's lifetime, so every row gets the same holder kind; it stays null when
     * the listener constructor is used.
     */
    private String status;
    private OnActionListener assignListener;

    public AnswerAdapter(List<Answer> answers, String status) {
        super(answers);
        this.status = status;
        // Makes this adapter's onItemClick the row tap handler in the base class.
        setListener(this);
    }


    public AnswerAdapter(List<Answer> answers, OnActionListener assignListener) {
        super(answers);
        this.assignListener = assignListener;
        setListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The listener constructor leaves status null, so this check must come before the switch,
        // which cannot take a null string.
        if (status == null && assignListener != null) {
            viewHolder = new WaitAnsweringViewHolder(parent);
        } else {
            switch (status) {
                case "assigning":
                    viewHolder = new WaitAnsweringViewHolder(parent);
                    break;
                case "accept":
                    viewHolder = new AnsweringViewHolder(parent);
                    break;
                case "system_close":
                    viewHolder = new FinishAnswerViewHolder(parent);
                    break;
                default:
                    // A status other than the three cases stops holder creation with an exception.
                    throw new IllegalStateException("viewHolder is null");
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Answer answer = getItemAt(position);

        // The holder kind decides which bind runs; only waiting rows get a click handler on
        // tvAnswer.
        if (holder instanceof WaitAnsweringViewHolder) {
            ((WaitAnsweringViewHolder) holder).bind(answer);
            ((WaitAnsweringViewHolder) holder).tvAnswer
                    .setOnClickListener(AnswerHolderClickListener.create(this, holder));
        } else if (holder instanceof AnsweringViewHolder) {
            ((AnsweringViewHolder) holder).bind(answer, false);
        } else if (holder instanceof FinishAnswerViewHolder) {
            ((FinishAnswerViewHolder) holder).bind(answer);
        }
    }

    void onAssignClick(RecyclerView.ViewHolder holder, View view) {
        // The position is read at click time through getAdapterPosition, so a row that moved after
        // binding still maps to its current Answer.
        Answer answer = getItemAt(holder.getAdapterPosition());

        if (assignListener != null) {
            assignListener.onAction(answer.assign.id, answer.question.id);
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        // Each holder kind opens its own screen; only the waiting kind also passes the assign id.
        Answer answer = getItemAt(holder.getAdapterPosition());

        if (holder instanceof WaitAnsweringViewHolder) {
            QuestionRecvActivity.start(holder.itemView.getContext(),
                    answer.assign.id, answer.question.id);
        } else if (holder instanceof AnsweringViewHolder) {
            QuestionConversationActivity.start(holder.itemView.getContext(), answer.question.id);
        } else if (holder instanceof FinishAnswerViewHolder) {
            QuestionDetailsActivity.start(holder.itemView.getContext(), answer.question.id);
        }
    }
}
