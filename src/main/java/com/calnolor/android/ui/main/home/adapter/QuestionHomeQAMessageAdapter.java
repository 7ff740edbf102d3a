/*
 * Swipe-menu list adapter for a mixed list of MessageDetail, QuizMessage and Answer objects.
 * getItemViewType maps each class to 0, 1 or 2 and throws for anything else. createQAViewHolder
 * uses that number to make visible the views the type needs. bindViewHolder then fills those views
 * by checking the item's class again. Row clicks go to an optional OnItemClickListener.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.R;
import com.calnolor.android.helper.QuizMessageNetHelper;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.MessageDetail;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.ListUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class QuestionHomeQAMessageAdapter extends SwipeMenuAdapter {

    private List<Object> items;
    /**
     * Read when a row is clicked, so it may be set or replaced after rows are bound.
     */
    public BaseListAdapter.OnItemClickListener itemClickListener;

    public QuestionHomeQAMessageAdapter(List<Object> items) {
        this.items = items;
    }

    public void setItemClickListener(BaseListAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void bindViewHolder(final QuestionHomeQAMessageViewHolder holder, int position) {
        Object object = items.get(position);
        if (object instanceof QuizMessageNetHelper.QuizMessage) {
            QuizMessageNetHelper.QuizMessage chatMessage = (QuizMessageNetHelper.QuizMessage) object;
            UserInfo user = chatMessage.getUser();
            boolean anonymous = false;
            Answer answer = chatMessage.getAnswer();
            // Anonymity is taken from the answer's question, then overridden by the getQuestion()
            // flag when a question is present.
            if (answer != null) {
                anonymous = RYApiUti.isTrue(answer.question.anonymous);
            }
            PostCommon.Question question = chatMessage.getQuestion();
            if (question != null)
                anonymous = RYApiUti.isTrue(question.anonymous);
            // Anonymous rows show the default avatar and the anonymous label instead of the user's
            // avatar and "name title".
            if (anonymous) {
                holder.ivHeader.setImageResource(R.mipmap.default_avatar);
                holder.tvUserInfoName.setText(R.string.anonymous);
            } else {
                ImageLoader.loadAvatar(holder.ivHeader, user.avatar);
                holder.tvUserInfoName.setText(user.name + " " + user.title_name);
            }
            holder.tvTitle.setText(chatMessage.getAnswer().question.text_content);
            holder.tvDestail.setText(chatMessage.getLastMessage());
            // The unread count is shown as plain number text.
            holder.tvUnreadNum.setText(String.valueOf(chatMessage.getUnreadCount()));
        }

        if (object instanceof MessageDetail) {
            MessageDetail messageDetail = (MessageDetail) object;
            holder.bind(messageDetail);
        }

        if (object instanceof Answer) {
            holder.tvTitle.setText(((Answer) object).question.text_content);
            // Answer rows are marked as a new question waiting for an answer, with the "待" badge
            // on a circle background.
            holder.tvDestail.setText("这条新问题需要您解答");
            holder.tvType.setText("待");
            holder.tvType.setBackgroundResource(R.drawable.bg_circle_bba9a4);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder itself is passed, so the listener can read its position.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder);
            }
        });

    }

    @Override
    public int getItemCount() {
        return ListUtils.size(items);
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = 0;
        Object object = items.get(position);
        if (object instanceof MessageDetail) {
            itemType = 0;
        } else if (object instanceof QuizMessageNetHelper.QuizMessage) {
            itemType = 1;
        } else if (object instanceof Answer) {
            itemType = 2;
        } else {
            // Any other class throws IllegalStateException, so the list must hold only these three
            // types.
            throw new IllegalStateException("未知类型");
        }
        return itemType;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return QuestionHomeQAMessageViewHolder.createItemView(parent);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View itemView, int viewType) {
        return createQAViewHolder(itemView, viewType);
    }

    public QuestionHomeQAMessageViewHolder createQAViewHolder(View itemView, int viewType) {
        QuestionHomeQAMessageViewHolder holder = new QuestionHomeQAMessageViewHolder(itemView);
        // Views not named for a type keep the state createItemView gave them. RecyclerView reuses
        // a holder only for items of the view type it was created for.
        switch (viewType) {
            case 0:
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvUnreadNum.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.ivHeader.setVisibility(View.VISIBLE);
                holder.tvUnreadNum.setVisibility(View.VISIBLE);
                holder.tvUserInfoName.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvTitle.setText("待");
                holder.tvWaitAnswer.setVisibility(View.VISIBLE);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((QuestionHomeQAMessageViewHolder) holder, position);
    }
}
