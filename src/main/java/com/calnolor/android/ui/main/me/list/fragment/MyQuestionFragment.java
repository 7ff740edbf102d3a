/*
 * Shows a paged list of questions filtered by the status strings passed in the fragment arguments
 * under "status", sending need_expert_answer_flag 1. onActivityCreated prepares the Retrofit, the
 * list, the adapter and the empty view, then loads the first page. onResume, onRefresh and
 * onLoadMore also call loadQuestions. handleResult merges replies on the FutureUtils executor,
 * then handleError reports completion and emptiness to showResult. For brand users only, the empty
 * view also gets a button that opens the post type menu.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import retrofit2.Retrofit;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.main.me.list.adapter.QuestionAdapter;
import com.calnolor.android.ui.quiz.popup.PostTypeMenu;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;


public class MyQuestionFragment extends RefreshFragment {

    private Retrofit repository;

    private List<Answer> questions = new ArrayList<>();

    /**
     * Sent as the filter with every request. Its first entry also configures the adapter, so the
     * arguments must hold a non-empty list.
     */
    private List<String> statuses;

    private QuestionAdapter questionAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume. This relies on repository and statuses,
        // which onActivityCreated sets before onResume runs.
        loadQuestions(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        repository = ServiceProvider.getRetrofit(getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(
                DensityUtils.dp2px(getActivity(), 10.0F)));

        // A missing "status" key leaves statuses null, and the adapter construction below then
        // throws.
        statuses = getArguments().getStringArrayList("status");

        questionAdapter = new QuestionAdapter(questions, statuses.get(0));

        setupAdapter(questionAdapter);
        emptyView.setContent(R.mipmap.tiwen_null, R.string.he_no_question);
        loadQuestions(true);
        refreshLayout.setRefreshing(true);
        // Only brand users get the ask button; other users see just the image and text.
        if (ServiceProvider.getUserManager(getActivity()).getUser().isBrandUser() ){
            emptyView.addButton(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    PostTypeMenu.showPostTypeMenu(true,getActivity(),emptyView);
                }
            },"去提问");
        }

    }

    private void loadQuestions(boolean refresh) {
        // This holds an item offset, not a page index: 0 on refresh, otherwise the number of
        // questions held, for example 20.
        int page = refresh ? 0 : questions.size();
        adapter.setLoading(true);
        adapter.setNoMore(false);
        int pageSize = 10;

        QuizRYAPI.MyQuiz myQuiz = new QuizRYAPI.MyQuiz(page, pageSize, statuses);
        // This sends 1, while OtherQuestionFragment sends 0 for the same field.
        myQuiz.need_expert_answer_flag = 1;
        QuizRYAPI quizRYAPI = repository.create(QuizRYAPI.class);
        quizRYAPI.queryQuizAllQuestion(myQuiz)
                .thenAcceptAsync(result -> handleResult(refresh, pageSize, result), FutureUtils.getExecutor())
                .whenCompleteAsync((v, t) -> handleError(v, t), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void handleResult(boolean refresh, int pageSize, ListResult<Answer> listResult) {
        if (listResult.toastError(getActivity())) return;
        if (refresh) {
            questions.clear();
        }

        List<Answer> list = listResult.getList();
        // A null list is accepted. Nothing is added, and the check below sets noMore.
        if (list != null && list.size() > 0) {
            questions.addAll(list);
        }

        // For example, a page of 6 against pageSize 10 sets noMore, and so does a null list.
        if (list == null || list.size() < pageSize) {
            adapter.setNoMore(true);
        }

        questionAdapter.notifyDataSetChanged();
    }

    void handleError(Void result, Throwable t) {
        showResult(result, t, ListUtils.isNullOrEmpty(questions));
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


}
