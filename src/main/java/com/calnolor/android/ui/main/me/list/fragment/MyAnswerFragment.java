/*
 * Shows a paged list of the user's answers in the assigning state and lets each row accept its
 * quiz. Loads go through loadAnswers, whose future hands the page to onAnswersLoaded via
 * MyAnswerLoadConsumer and then calls onLoadComplete via MyAnswerLoadDoneConsumer. The shared
 * answers list is both the adapter's data and the source of the next offset. Accepting runs
 * acceptAnswer, acceptQuiz and onAcceptQuizResult, which opens the conversation for the captured
 * uid. The fragment registers with EventBus in onAttach, unregisters in onDestroy, and reloads on
 * resume, pull-to-refresh and each NewQuestionEvent.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import retrofit2.Retrofit;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.calnolor.android.R;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.event.NewQuestionEvent;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.main.home.callbacks.TodayQuestionPresenter;
import com.calnolor.android.ui.main.me.list.adapter.AnswerAdapter;
import com.calnolor.android.ui.quiz.QuestionConversationActivity;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.view.SpaceItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MyAnswerFragment extends RefreshFragment {
    @Inject
    Retrofit apiClient;
    private AnswerAdapter answerAdapter;
    private QuizRYAPI quizApi;
    /**
     * Handed to AnswerAdapter by reference, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<Answer> answers = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must happen before anything uses apiClient; onActivityCreated and acceptQuiz
        // both depend on it.
        AppComponentProvider.getComponent(getActivity()).inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from offset 0 and replaces the list, so returning from another
        // screen shows fresh data.
        loadAnswers(true);
    }

    private void acceptQuiz(String quizId, String uid) {
        // The result consumer runs on the FutureUtils executor, and the trailing whenComplete
        // passes any failure to the shared exception handler.
        apiClient.create(QuizRYAPI.class)
                .accpetQuiz(new QuizRYAPI.AssignRequist(quizId))
                .thenAcceptAsync(AcceptQuizResultConsumer.create(this, uid), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void onAcceptQuizResult(String uid, SingleResult result) {
        // On error the server's description is toasted; on success the conversation screen opens
        // for the uid remembered by the consumer.
        if (result.hasError()) {
            Toast.makeText(getActivity(), result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            QuestionConversationActivity.start(getActivity(), uid);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getActivity(), 10f)));
        // quizApi is set only here, so loadAnswers relies on onActivityCreated running before
        // onResume, which the Android lifecycle guarantees.
        quizApi = apiClient.create(QuizRYAPI.class);
        answerAdapter = new AnswerAdapter(answers,AcceptQuizListener.create(this));
        setupAdapter(answerAdapter);

        emptyView.setContent(R.mipmap.huida_null,R.string.my_answer_no_message);
    }

    void acceptAnswer(String quizId, final String uid) {
        acceptQuiz(quizId, uid);
    }

    private void loadAnswers(boolean refresh) {
        // Refresh starts at 0; load-more continues after the rows already held, e.g. 20 answers
        // loaded gives offset 20 with limit 10.
        int offset = refresh ? 0 : answers.size();
        int limit = 10;

        // The no-more flag is cleared before the request so a refresh can page again;
        // onAnswersLoaded sets it back when a short page arrives.
        adapter.setLoading(true);
        adapter.setNoMore(false);

        quizApi.queryQuizAllAnswer(new QuizRYAPI.MyQuiz(offset, limit, Collections.singletonList("assigning")))
                .thenAcceptAsync(MyAnswerLoadConsumer.create(this, refresh, limit), FutureUtils.getExecutor())
                .whenCompleteAsync(MyAnswerLoadDoneConsumer.create(this), FutureUtils.getExecutor());
    }

    void onAnswersLoaded(boolean refresh, int limit, ListResult<Answer> result) {
        // When toastError reports an error the list is left untouched, even on refresh.
        if (!result.toastError(getActivity())) {
            if (refresh) {
                answers.clear();
            }
            List<Answer> list = result.getList();
            // A page shorter than the limit marks the end: 7 rows for limit 10 sets no-more, while
            // exactly 10 leaves paging open.
            if (list.size() < limit) {
                adapter.setNoMore(true); // load all
            }
            if (list.size() > 0) {
                answers.addAll(list);
            }
            answerAdapter.notifyDataSetChanged();
        }
    }

    void onLoadComplete(Void aVoid, Throwable throwable) {
        // The empty flag lets showResult choose between the list and the empty view after every
        // load.
        showResult(aVoid, throwable, ListUtils.isNullOrEmpty(answers));
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadAnswers(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadAnswers(true);
    }

    @Subscribe
    public void onNewQuestionEvent(NewQuestionEvent event){
        loadAnswers(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // getActivity() is null once the fragment is detached, so the clear is skipped then.
        if (getActivity() != null) {
            TodayQuestionPresenter.clearPreferences(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onAttach so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
