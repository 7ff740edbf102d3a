/*
 * Shows a user's questions as one list built from two paged queries for the same user id, which
 * differ only in their last argument, 1 or 0. A load first asks for up to 20 rows of the first
 * group, starting at loadedCount. QuestionPageFunction passes that reply to onQuestionPageLoaded,
 * which stores the rows and sends the second request, starting at nextOffset.
 * QuestionPageSuccessConsumer hands the second reply to onNextPageLoaded, which appends the rows,
 * sets no-more and sorts the whole list newest first. QuestionPageErrorConsumer then calls
 * onLoadError after success or failure.
 */
package com.calnolor.android.ui.common.doctordetails.lists;

import retrofit2.Retrofit;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.main.me.list.adapter.QuestionAdapter;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.view.SpaceItemDecoration;

import com.orhanobut.logger.Logger;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

import javax.inject.Inject;

public class QuestionListFragment extends RefreshFragment {

    @Inject
    Retrofit service;

    private List<Answer> questions = new ArrayList<>();
    private QuestionAdapter questionAdapter;

    private String userId;
    /**
     * Rows taken from the first group so far, used as that group's offset.
     */
    private int loadedCount = 0;
    /**
     * Offset of the second group, counted apart from loadedCount.
     */
    private int nextOffset = 0;
    boolean hasMore = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        service = ServiceProvider.getRetrofit(getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getActivity(), 10.0F)));

        userId = getArguments().getString("user_id");

        questionAdapter = new QuestionAdapter(questions, "system_close");
        setupAdapter(questionAdapter);
        emptyView.setContent(R.mipmap.tiwen_null, R.string.he_no_question);

        // The first load is marked as loading, so the load-more row doesn't ask for the same page again.
        adapter.setLoading(true);
        loadQuestions(true);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadQuestions(true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadQuestions(false);
    }

    /**
     * 列出问题
     */
    private void loadQuestions(boolean refresh) {
        // Refresh resets both offsets, and load-more keeps them, so each group continues from its
        // own count. Example: after replies of 20 and 5 rows, the next page asks the first group
        // from 20 and the second from 5.
        loadedCount = refresh ? 0 : loadedCount;
        nextOffset = refresh ? 0 : nextOffset;
        hasMore = false;
        adapter.setNoMore(false);
        enableLoadMore(true);

        QuizRYAPI.MyQuiz bean = new QuizRYAPI.MyQuiz(loadedCount, 20, userId, Integer.valueOf(1));
        QuizRYAPI api = service.create(QuizRYAPI.class);

        // 先请求第一组问题，完成后再请求第二组，两组结果合并后按创建时间排序
        api.queryQuizAllQuestion(bean)
                .thenComposeAsync(QuestionPageFunction.create(this, refresh, 20, api), FutureUtils.getExecutor())
                .thenAcceptAsync(QuestionPageSuccessConsumer.create(this, 20), FutureUtils.getExecutor())
                .whenCompleteAsync(QuestionPageErrorConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * 当第一组问题列表加载完成，发起第二组的请求
     */
    CompletionStage<ListResult<Answer>> onQuestionPageLoaded(boolean refresh, int limit, QuizRYAPI api, ListResult<Answer> listResult) {
        CompletionStage<ListResult<Answer>> future;

        // If toastError reports an error, the composed stage completes with null and no second
        // request is sent.
        if (listResult.toastError(getActivity())) {
            future = CompletableFuture.completedFuture(null);
        } else {
            // Rows are cleared only once the first reply succeeds, so a failed refresh keeps the
            // old list.
            if (refresh) {
                questions.clear();
            }
            List<Answer> list = listResult.getList();
            if (list.size() > 0) {
                questions.addAll(list);
            }
            loadedCount += list.size();
            hasMore = list.size() < limit;

            Logger.e(questions.size() + "-->" + loadedCount, new Object[0]);

            QuizRYAPI.MyQuiz bean = new QuizRYAPI.MyQuiz(nextOffset, limit, userId, Integer.valueOf(0));
            future = api.queryQuizAllQuestion(bean);
        }

        return future;
    }

    /**
     * 当第二组问题列表加载完成
     */
    void onNextPageLoaded(int limit, ListResult<Answer> listResult) {
        if (!listResult.toastError(getActivity())) {
            List<Answer> list = listResult.getList();
            if (list.size() > 0) {
                questions.addAll(list);
            }
            nextOffset += list.size();
            // hasMore ends true only when both groups returned fewer than limit rows, and that
            // value sets no-more. With limit 20, replies of 20 and 3 leave load-more on, while
            // replies of 8 and 3 turn it off.
            hasMore = list.size() < limit && hasMore;
            adapter.setNoMore(hasMore);

            Logger.e(questions.size() + "-->" + nextOffset, new Object[0]);

            Collections.sort(questions, new Comparator<Answer>() {
                @Override
                public int compare(Answer o1, Answer o2) {
                    return compareByCreateTime(o1, o2);
                }

                public int compareByCreateTime(Answer o1, Answer o2) {
                    // Descending by question create time. Example: o1 at 1000 ms and o2 at 2000 ms
                    // give 1000, so the result is 1 and o1 sorts after o2. Returning the sign
                    // avoids truncating the long difference to int.
                    long time = DateUtils.toEpochMillis(o2.question.create_time) - DateUtils.toEpochMillis(o1.question.create_time);
                    return time > 0 ? 1 : (time < 0 ? -1 : 0);
                }
            });
            questionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 当加载问题列表结束
     */
    void onLoadError(Void aVoid, Throwable throwable) {
        // Runs after every load; the last argument tells showResult whether the list is null or
        // empty.
        showResult(aVoid, throwable, ListUtils.isNullOrEmpty(questions));
    }
}
