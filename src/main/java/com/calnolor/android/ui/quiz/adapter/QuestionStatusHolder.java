/*
 * Panel showing the expert side of a question. bind first hides every sub-panel and stops any
 * assigning animation, then picks one layout from the question status, the message count and
 * whether the current user is the answerer or the questioner. It fills the chosen container
 * through UserInfoViewHolder and sets the approve count. showAssigning independently shows a
 * spinning waiting state with an accept button, whose clicks reach the given OnActionListener
 * through onAssignAcceptClick. The conversation methods open QuestionConversationActivity for the
 * question id.
 */
package com.calnolor.android.ui.quiz.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;
import com.calnolor.android.ui.quiz.QuestionConversationActivity;
import com.calnolor.android.ui.quiz.listener.OnActionListener;
import com.calnolor.android.utils.CountFormatter;

import java.util.Objects;

/**
 * 功能：专家回答 question_status_layout
 */
public class QuestionStatusHolder {
    @BindView(R.id.iv_assign_shalou) ImageView ivAssignShalou;
    @BindView(R.id.tv_assign_text) TextView tvAssignText;
    @BindView(R.id.tv_assign_accept) TextView tvAssignAccept;
    @BindView(R.id.question_assigning) LinearLayout questionAssigning;
    @BindView(R.id.tv_answering_chat) TextView tvAnsweringChat;
    @BindView(R.id.question_no_chat) LinearLayout questionNoChat;
    @BindView(R.id.ll_user_info) LinearLayout llUserInfo;
    @BindView(R.id.tv_answer_chat) TextView tvAnswerChat;
    @BindView(R.id.ll_expert_no_chat) LinearLayout llAnsweringExpertNoChat;
    @BindView(R.id.question_chat) LinearLayout questionChat;
    /**
     * This is public so code outside the holder can reach the approve view directly, while bind
     * sets its selected state and text.
     */
    @BindView(R.id.tv_praise) public TextView tvApprove;
    public View rootView;
    /**
     * The running rotation from showAssigning. bind and the next showAssigning cancel it, so only
     * one rotation runs at a time.
     */
    private ObjectAnimator assignAnimator;

    public QuestionStatusHolder(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_status_layout, parent, false);
        ButterKnife.bind(this, rootView);
    }

    /**
     * @param answer    原始问题（包括专家和用户信息）
     * @param currentId 当前登录用户ID
     */
    public void bind(Answer answer, @Nullable String currentId) {
        // Everything starts hidden, so the branches below only need to turn on their own panels.
        // Rebinding a reused holder therefore leaves nothing from the previous answer showing.
        questionNoChat.setVisibility(View.GONE);
        questionChat.setVisibility(View.GONE);
        questionAssigning.setVisibility(View.GONE);
        llAnsweringExpertNoChat.setVisibility(View.GONE);
        tvAnsweringChat.setVisibility(View.GONE);
        // Stops the assigning spin, because bind is not the waiting state.
        if (assignAnimator != null) {
            assignAnimator.cancel();
            assignAnimator = null;
        }

        // Only answering splits by chat state. Every other status, including the assigning state
        // that showAssigning shows, falls to the else branch and shows the expert card.
        if ("answering".equals(answer.question.status)) {

            // Any message at all shows the chat panel with the expert card, whoever the viewer is.
            if (answer.message_count > 0) {  //有聊天可以聊天

                questionChat.setVisibility(View.VISIBLE);

                // A new UserInfoViewHolder is built over the container on every bind, and it fills
                // in answerer_info.
                UserInfoViewHolder userinfoViewHolder = new UserInfoViewHolder(questionChat);
                userinfoViewHolder.bind(answer.answerer_info);

            } else if (Objects.equals(currentId, answer.answerer_info.id)) { //自己的问题

                // The viewer is the answerer and there are no messages yet, so the expert card
                // appears with the no-chat prompt, whose chat button opens the conversation.
                questionChat.setVisibility(View.VISIBLE);
                llAnsweringExpertNoChat.setVisibility(View.VISIBLE);


                UserInfoViewHolder userinfoViewHolder = new UserInfoViewHolder(questionChat);
                userinfoViewHolder.bind(answer.answerer_info);

                tvAnswerChat.setOnClickListener(QuestionStatusClickListener.create(this, answer));

            } else { //不是自己的问题不能聊天
                // Here there are no messages and the viewer is not the answerer, so the card goes
                // in the no-chat container.
                questionNoChat.setVisibility(View.VISIBLE);

                UserInfoViewHolder userinfoViewHolder = new UserInfoViewHolder(questionNoChat);
                userinfoViewHolder.bind(answer.answerer_info);

                // Only the questioner gets the chat entry. Calling equals on questioner_info.id
                // means that id must not be null, and a null currentId never matches.
                if (answer.questioner_info.id.equals(currentId)) {
                    tvAnsweringChat.setVisibility(View.VISIBLE);
                    tvAnsweringChat.setOnClickListener(QuestionStatusSecondClickListener.create(this, answer));

                }
            }
        } else { //其他状态都展现专家信息

            // For example, a question whose status is closed shows the same expert card as the
            // answering-with-messages case.
            questionChat.setVisibility(View.VISIBLE);
            UserInfoViewHolder userinfoViewHolder = new UserInfoViewHolder(questionChat);
            userinfoViewHolder.bind(answer.answerer_info);
        }


        // The selected state follows has_approve, and the text is the approve count or the word
        // "赞同" produced by CountFormatter.
        tvApprove.setSelected(RYApiUti.isTrue(answer.has_approve));
        tvApprove.setText(CountFormatter.formatCountOrDefault(answer.question.approve_of_num, "赞同"));
    }

    /**
     * Uses the chat button's context to start the conversation for this question. This behaves the
     * same as openConversation.
     */
    void openConversationFromBanner(Answer answer, View view) {
        QuestionConversationActivity.start(tvAnswerChat.getContext(), answer.question.id);
    }

    void openConversation(Answer answer, View view) {
        QuestionConversationActivity.start(tvAnswerChat.getContext(), answer.question.id);
    }

    public void showAssigning(boolean wishAnswer, OnActionListener listener) {
        questionAssigning.setVisibility(View.VISIBLE);
        // Turns once every 1500 ms and repeats indefinitely. Each call cancels the previous
        // animator and starts a new one on the same image.
        if (assignAnimator != null) {
            assignAnimator.cancel();
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(ivAssignShalou, "rotation", 0f, 360f);
        assignAnimator = anim;
        anim.setDuration(1500);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
        // wishAnswer picks the message string and also decides, on the next line, whether the
        // accept button appears.
        tvAssignText.setText(tvAssignText.getContext().getString(wishAnswer ? R.string.wish_answer : R.string.wait_expert));
        tvAssignAccept.setVisibility(wishAnswer ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is hidden, and it may be null;
        // onAssignAcceptClick allows for that.
        tvAssignAccept.setOnClickListener(QuestionStatusHolderClickListener.create(listener));
    }

    /**
     * Null-safe: with no listener the click does nothing. Otherwise it calls onAction with both
     * arguments null.
     */
    static void onAssignAcceptClick(OnActionListener listener, View view) {
        if (listener != null) {
            listener.onAction(null, null);
        }
    }
}
