/*
 * Shows the chat for one answered question as a pull-to-refresh list: an answerer header with a
 * praise toggle, a blank spacer, then the messages, all combined by one AdapterManager. onCreate
 * reads the arguments from createArguments, and onActivityCreated wires the API, the layout and
 * the adapters, then requests the first page. Pages of 20 are fetched by skip offset, converted to
 * BaseMessage on the FutureUtils executor and added to the messages list that MessageAdapter
 * renders. Between onCreate and onDestroy it also listens on the default EventBus for
 * supplementary clicks from its own activity.
 */
package com.calnolor.android.ui.quiz;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.event.SupplementaryMessageClickEvent;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.Message;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.tim.model.BaseMessage;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;
import com.calnolor.android.ui.quiz.adapter.MessageAdapter;
import com.calnolor.android.utils.CountFormatter;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.view.SupplementaryDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.placeholder.AdapterManager;
import app.util.placeholder.CountedAdapterSource;
import app.util.placeholder.PlaceholderAdapterSource;
import ldk.util.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 问答页面中 聊天Fragment
 */

public class QuestionMessageFragment extends RefreshFragment {

    /**
     * Also used as the argument key for the question id, in createArguments and in onCreate alike.
     */
    private static final String TAG = "QuestionMessage";

    private String questionId;

    private QuizRYAPI quizApi;

    private UserInfo answererInfo;

    private Answer answer;

    /**
     * Owned by this fragment and given by reference to MessageAdapter, so edits appear after
     * notifyDataSetChanged; it is cleared only on a successful refresh.
     */
    private List<BaseMessage> messages = new ArrayList<>();

    private MessageAdapter messageAdapter;

    private AdapterManager headerAdapter;

    private SupplementaryDialog supplementaryDialog;

    public static Bundle createArguments(Answer answer) {
        String questionId = answer.question.id;
        UserInfo answerUserInfo = answer.answerer_info;
        if (TextUtils.isEmpty(questionId)) {
            throw new IllegalArgumentException("questionId is null");
        }

        Bundle args = new Bundle();
        args.putString(TAG, questionId);
        args.putSerializable("user", answerUserInfo);
        args.putSerializable("answer", answer);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        questionId = bundle.getString(TAG);
        answererInfo = (UserInfo) bundle.getSerializable("user");
        answer = (Answer) bundle.getSerializable("answer");

        messageAdapter = new MessageAdapter(messages);
        messageAdapter.setChatType(MessageAdapter.ChatType.QUESTION_ANSWER_TYPE);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must exist before bindHeaders and setupAdapter, which both read it; quizApi must be
        // built before loadMessages, which runs last.
        headerAdapter = new AdapterManager();
        messageAdapter.setPositionMapper(headerAdapter);
        quizApi = ServiceProvider.getRetrofit(getActivity()).create(QuizRYAPI.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        bindHeaders();
        setupAdapter(headerAdapter.getAdapter());
        loadMessages(true);
    }

    private void bindHeaders() {
        // Sources are added in display order: answerer header, 15 dp spacer, then the messages.
        headerAdapter.addSource(new PlaceholderAdapterSource(MessageViewFactory.create(this)));
        headerAdapter.addSource(new PlaceholderAdapterSource(EmptyViewFactory.getInstance()));
        headerAdapter.addSource(new CountedAdapterSource(messageAdapter, 14));
    }

    View createHeaderView(Context context) {   // 答题人 信息
        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.layout_user_info_60dp_with_praise, recyclerView, false);
        UserInfoViewHolder userInfoViewHolder = new UserInfoViewHolder(view);
        userInfoViewHolder.bind(answererInfo);

        TextView tv_praise = (TextView) view.findViewById(R.id.tv_praise);
        // The label comes from CountFormatter.formatCountOrDefault with the approve count and a
        // fallback text; the selected state follows has_approve.
        tv_praise.setText(CountFormatter.formatCountOrDefault(answer.question.approve_of_num, "赞同"));
        tv_praise.setSelected(RYApiUti.isTrue(answer.has_approve));
        tv_praise.setOnClickListener(PraiseClickListener.create(this, tv_praise));

        return view;
    }

    /**
     * Hands the toggle and the current answer to QuestionDetailsActivity.onApproveClicked.
     */
    void onPraiseClicked(TextView view, View input) {
        QuestionDetailsActivity.onApproveClicked(view, answer);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMessages(true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadMessages(false);
    }

    private void loadMessages(boolean refresh) {
        // Converted with the same serverId2TencentId as each sender id in onMessagesLoaded, so the
        // two can be compared directly.
        String targetUserId = UserInfo.serverId2TencentId(answererInfo.id);
        // A refresh restarts at offset 0; load-more skips what is already held, e.g. with 40
        // messages loaded the request asks for 20 starting at 40.
        int skip = refresh ? 0: messages.size();
        refreshLayout.setRefreshing(true);
        adapter.setLoading(true);
        adapter.setNoMore(false);
        QuizRYAPI.MessageQuiz messageQuiz = new QuizRYAPI.MessageQuiz(questionId, skip, 20);
        // onMessagesLoaded runs only when the request succeeds; the whenComplete stage runs after
        // it in every case, with a Throwable if either the request or onMessagesLoaded failed.
        quizApi
                .queryMessageQuiz(messageQuiz)
                .thenAcceptAsync(MessagesLoadConsumer.create(this, refresh, targetUserId), FutureUtils.getExecutor())
                .whenCompleteAsync(MessagesLoadErrorConsumer.create(this), FutureUtils.getExecutor());
    }

    void onMessagesLoaded(boolean refresh, String targetUserId, ListResult result) {
        if (result.hasError()) {
            Toast.makeText(getActivity(), result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            if (refresh) {
                // Cleared only here, after a successful response, so a failed refresh keeps the
                // old messages on screen.
                messages.clear();
            }

            List<Message> list = result.getList();
            for (Message m : list) {
                User user = new User();
                user.id = UserInfo.serverId2TencentId(m.from);
                BaseMessage message = BaseMessage.fromServerMessage(m, user);
                // Messages whose converted sender id equals the answerer's get isLeft false; every
                // other sender gets true.
                message.setIsLeft(!targetUserId.equals(user.id));
                messages.add(message);
            }
            // A page shorter than the requested 20 ends paging: e.g. pages of 20, 20, then 7 set
            // no-more after the third load.
            if (list.size() < 20) {    // 加载完 数据
                adapter.setNoMore(true);
            }
            messageAdapter.notifyDataSetChanged();   // 刷新 聊天消息列表
        }
    }

    void onMessagesLoadDone(Void r, Throwable throwable) {
        showResult(r, throwable, ListUtils.isNullOrEmpty(messages));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  onSupplementaryClickEvent(SupplementaryMessageClickEvent event) { // 显示补充 数据  Dialog
        // Events from any other activity are ignored, so several open screens do not react to each
        // other's clicks.
        if (getActivity() != event.context) {
            return;
        }
        Logger.verbose(TAG,"onSupplementaryClickEvent");
        // supplementaryIndex is one-based: with three entries, index 3 shows the third entry and
        // index 4 is logged and dropped.
        if (answer == null || ListUtils.size(answer.supplementaryList) < event.supplementaryIndex) {
            Logger.verbose(TAG,"非法状态");
            return;
        }
        if (supplementaryDialog == null) {
            supplementaryDialog = new SupplementaryDialog(getActivity());
        }
        try {
            supplementaryDialog.showData(answer.supplementaryList.get(event.supplementaryIndex - 1));
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.error(TAG,"补充消息， 数组月结 " + e.getMessage(), e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus drops this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }



}
