/*
 * Shows a paged, pull-to-refresh list of the user's answers filtered by the "accept" status,
 * fetched with a Retrofit-built QuizRYAPI. Every reload goes through loadAnswers, which requests
 * ten items from an offset. It hands the page to onAnswersLoaded and then the completion to
 * onLoadError, both on the FutureUtils executor. The answers list is the one store the adapter is
 * built from, so each load path changes it and then notifies the adapter. The first page is
 * fetched on each resume, on pull-to-refresh and whenever an AcceptQuestionEvent is posted on the
 * default EventBus.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import retrofit2.Retrofit;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.calnolor.android.R;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.event.AcceptQuestionEvent;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.main.me.list.adapter.AnswerAdapter;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class AcceptedAnswerFragment extends RefreshFragment {

    /**
     * Holds the loaded pages in server order; it is cleared only when a refresh page arrives
     * without error, so a failed refresh keeps the old rows.
     */
    private List<Answer> answers = new ArrayList<>();
    private AnswerAdapter answerAdapter;
    private Context context;
    @Inject
    Retrofit apiFactory;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
        // Injection happens here, before onResume triggers the first load, because loadAnswers
        // needs apiFactory.
        AppComponentProvider.getComponent(getActivity()).inject(this);
        // Paired with the unregister in onDestroy; while registered, onAcceptQuestionEvent reloads
        // the first page.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAnswers(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getActivity(), 10.0F)));
        answerAdapter = new AnswerAdapter(answers, "accept");
        setupAdapter(answerAdapter);
        emptyView.setContent(R.mipmap.huida_null, R.string.my_answer_no_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void loadAnswers(final boolean refresh) {
        // Load-more continues from the number of rows already held: with 23 answers the next
        // request asks for offset 23.
        int offset = refresh ? 0 : answers.size();

        adapter.setLoading(true);
        adapter.setNoMore(false);

        QuizRYAPI.MyQuiz myQuiz = new QuizRYAPI.MyQuiz(offset, 10,
                Collections.singletonList("accept"));
        // thenAcceptAsync runs only on a successful response, while whenCompleteAsync calls
        // onLoadError after success and after failure alike, so onLoadError sees every outcome.
        apiFactory.create(QuizRYAPI.class)
                .queryQuizAllAnswer(myQuiz)
                .thenAcceptAsync(result -> onAnswersLoaded(refresh, 10, result), FutureUtils.getExecutor())
                .whenCompleteAsync(this::onLoadError, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void onAnswersLoaded(boolean refresh, int pageSize, ListResult<Answer> result) {
        if (result.hasError()) {
            Toast.makeText(context, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            if (refresh) {
                answers.clear();
            }
            List<Answer> dataList = result.getList();
            // A short page means the server has nothing beyond it: 7 items against a page size of
            // 10 turns load-more off.
            if (dataList.size() < pageSize) {
                adapter.setNoMore(true);
            }
            if (dataList.size() > 0) {
                answers.addAll(dataList);
            }
            answerAdapter.notifyDataSetChanged();
        }
    }

    void onLoadError(Void ignore, Throwable throwable) {
        // The third argument tells showResult whether no answers are held at all.
        showResult(ignore, throwable, ListUtils.isNullOrEmpty(answers));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadAnswers(true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadAnswers(false);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onAcceptQuestionEvent(final AcceptQuestionEvent event) {
        loadAnswers(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
