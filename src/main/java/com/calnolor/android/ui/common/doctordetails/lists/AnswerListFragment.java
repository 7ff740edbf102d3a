/*
 * Shows the answers of the user named by the "user_id" argument in a paged list, with refresh and
 * load-more inherited from RefreshFragment. Each load asks for 20 answers, starting at offset 0 on
 * refresh and at the current row count otherwise. The reply reaches onAnswersLoaded through
 * AnswerListSuccessConsumer, which updates the answers list. It then reaches onLoadError through
 * AnswerListErrorConsumer, which passes the outcome and whether the list is empty to showResult.
 */
package com.calnolor.android.ui.common.doctordetails.lists;

import retrofit2.Retrofit;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.main.me.list.adapter.AnswerAdapter;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.view.SpaceItemDecoration;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnswerListFragment extends RefreshFragment {

    Retrofit service;

    /**
     * Rows loaded so far; its size is the offset of the next load-more request.
     */
    private List<Answer> answers = new ArrayList<>();
    private AnswerAdapter answerAdapter;

    private String userId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        service = ServiceProvider.getRetrofit(getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getActivity(), 10.0F)));

        userId = getArguments().getString("user_id");

        // answerAdapter holds the rows. The inherited adapter is the one given the load-more state.
        answerAdapter = new AnswerAdapter(answers, "system_close");
        setupAdapter(answerAdapter);
        emptyView.setContent(R.mipmap.huida_null, R.string.he_no_answer);

        // Starts the first page at once and shows the spinner, since no swipe started this load.
        loadAnswers(true);
        refreshLayout.setRefreshing(true);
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

    /**
     * 列出回答
     */
    private void loadAnswers(boolean refresh) {
        int offset = refresh ? 0 : answers.size();
        // No-more is cleared before each request; onAnswersLoaded sets it again when a page comes
        // back short.
        adapter.setNoMore(false);
        enableLoadMore(true);

        QuizRYAPI.MyQuiz bean = new QuizRYAPI.MyQuiz(offset, 20, Collections.singletonList("system_close"));
        bean.user_id = userId;
        // onAnswersLoaded and then onLoadError run on the FutureUtils executor. onLoadError runs
        // whether or not the request failed, and the final outcome goes to
        // FutureUtils.exceptionHandler().
        service.create(QuizRYAPI.class)
                .queryQuizAllAnswer(bean)
                .thenAcceptAsync(AnswerListSuccessConsumer.create(this, refresh, 20), FutureUtils.getExecutor())
                .whenCompleteAsync(AnswerListErrorConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * 当加载回答列表完成
     */
    void onAnswersLoaded(boolean refresh, int limit, ListResult<Answer> listResult) {
        // On a reported error only a toast appears, and the rows and no-more flag stay as they
        // were, even on a refresh.
        if (listResult.hasError()) {
            Toast.makeText(getActivity(), listResult.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            if (refresh) {
                answers.clear();
            }
            List<Answer> list = listResult.getList();
            // With limit 20, a reply of 7 rows sets no-more. A full reply of 20 leaves load-more
            // on, even if the next page turns out empty.
            if (list.size() < limit) {
                adapter.setNoMore(true);
            }
            if (list.size() > 0) {
                answers.addAll(list);
            }
            answerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 当加载回答列表结束
     */
    void onLoadError(Void aVoid, Throwable throwable) {
        showResult(aVoid, throwable, ListUtils.isNullOrEmpty(answers));
    }
}
