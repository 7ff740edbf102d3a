/*
 * Shows a paged list of answers filtered to the status "system_close". onAttach stores the context
 * and injects repository through the app component. onActivityCreated sets up the list and the
 * adapter but does not load. Loading starts in onResume and repeats on onRefresh and onLoadMore
 * through loadAnswers. handleResult merges each reply on the FutureUtils executor before
 * handleError gives the outcome and emptiness to showResult.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import retrofit2.Retrofit;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.calnolor.android.R;
import com.calnolor.android.application.AppComponentProvider;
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

import java8.util.concurrent.CompletableFuture;

public class QuizAnswerFragment extends RefreshFragment{

    @Inject
    Retrofit repository;

    private AnswerAdapter answerAdapter;

    private List<Answer> answers = new ArrayList<>();

    /**
     * Kept from onAttach so that handleResult can show toasts from the executor callback.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // This must happen before onResume, because loadAnswers uses repository, and onAttach
        // comes first in the fragment lifecycle.
        AppComponentProvider.getComponent(getActivity()).inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView.addItemDecoration(new SpaceItemDecoration(
                DensityUtils.dp2px(getActivity(), 10.0F)));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        answerAdapter = new AnswerAdapter(answers, "system_close");

        setupAdapter(answerAdapter);

        emptyView.setContent(R.mipmap.huida_null, R.string.my_answer_no_message);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches the first page again and replaces the list contents.
        loadAnswers(true);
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

    private void loadAnswers(boolean refresh) {

        // This holds an item offset: 0 on refresh, otherwise the number of answers held, for
        // example 20.
        int page = refresh ? 0 : answers.size();

        adapter.setLoading(true);
        adapter.setNoMore(false);

        int pageSize = 10;

        // This is the same status string that the adapter was given.
        List<String> statusList = Collections.singletonList("system_close");

        QuizRYAPI.MyQuiz quiz = new QuizRYAPI.MyQuiz(page, pageSize, statusList);

        CompletableFuture<ListResult<Answer>> future = repository.create(QuizRYAPI.class).queryQuizAllAnswer(quiz);

        // handleError runs after handleResult and receives the failure if the request or
        // handleResult threw.
        future.thenAcceptAsync(result -> handleResult(refresh, pageSize, result), FutureUtils.getExecutor())
                .whenCompleteAsync((v, t) -> handleError(v, t), FutureUtils.getExecutor());
    }

    void handleResult(boolean refresh, int pageSize, ListResult<Answer> result) {
        if (result.hasError()) {
            //请求失败
            Toast.makeText(context, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            //刷新清空list
            if (refresh) {
                // The list is cleared only once a successful refresh reply arrives, so an error
                // keeps the old answers.
                answers.clear();
            }
            List<Answer> list = result.getList();
            //判断时候还有更多
            if (list.size() < pageSize) {
                // For example, 3 answers on a page of 10 set noMore and are then appended.
                adapter.setNoMore(true);
            }

            if (list.size() > 0) {
                answers.addAll(list);
            }

            //刷新
            answerAdapter.notifyDataSetChanged();
        }
    }

    void handleError(Void v, Throwable t) {
        showResult(v, t, ListUtils.isNullOrEmpty(answers));
    }

}
