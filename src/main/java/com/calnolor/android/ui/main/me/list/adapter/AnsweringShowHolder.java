/*
 * Fills one row for a question conversation that is still in progress: the question text, the
 * other party's avatar and name, and, once a network lookup finishes, the last message, its
 * relative time and an unread badge. The constructor binds the six views through ButterKnife. bind
 * sets the parts it already has, then starts QuizMessageNetHelper.fromQuestion. That result goes
 * to bindLastMessage on the FutureUtils executor, and any failure is passed to
 * FutureUtils.exceptionHandler.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.helper.QuizMessageNetHelper;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.ImageLoader;

public class AnsweringShowHolder {
    @BindView(R.id.tv_answering_title)
    TextView tvAnsweringTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name_job)
    TextView tvNameJob;
    @BindView(R.id.tv_answering_last_msg)
    TextView tvAnsweringLastMsg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_answering_msg_count)
    TextView tvAnsweringMsgCount;

    public AnsweringShowHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public void bind(Answer answer, boolean isAnswerer) {
        PostCommon.Question question = answer.question;
        tvAnsweringTitle.setText(question.text_content);

        UserInfo userInfo = isAnswerer ? answer.answerer_info : answer.questioner_info;

        // Anonymity only hides the questioner: when isAnswerer is true, the answerer is shown even
        // if the question is marked anonymous.
        if (!isAnswerer && RYApiUti.isTrue(question.anonymous)) {
            ivAvatar.setImageResource(R.mipmap.default_avatar);
            tvNameJob.setText(R.string.anonymous);
        } else {
            ImageLoader.loadAvatar(ivAvatar, userInfo.avatar);
            tvNameJob.setText(userInfo.name + " " + userInfo.title_name);
        }


        // The last-message, time and badge views are only written after the lookup completes, so
        // until then they keep whatever they showed before.
        QuizMessageNetHelper.fromQuestion(question)
                .thenAcceptAsync(message -> bindLastMessage(isAnswerer, answer, message), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void bindLastMessage(boolean isAnswerer, Answer answer, QuizMessageNetHelper.QuizMessage message) {
        String lastMsg = message.getLastMessage();
        String time = message.getLastTime();
        // With no message yet, a placeholder is shown instead: wait_answer on the answerer side,
        // need_you_answer otherwise. The time then falls back to the assignment's accept_time.
        if (TextUtils.isEmpty(lastMsg)) {
            lastMsg = tvAnsweringLastMsg.getContext().getString(isAnswerer ? R.string.wait_answer : R.string.need_you_answer);
            time = answer.assign.accept_time;
        }
        tvAnsweringLastMsg.setText(lastMsg);
        tvTime.setText(DateUtils.formatRelativeTime(time));

        int unreadCount = message.getUnreadCount();
        tvAnsweringMsgCount.setText(unreadCount + "");
        // The count text is always set, but the badge is hidden for zero or less. For example, 0
        // gives GONE and 3 shows "3".
        tvAnsweringMsgCount.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }


}
