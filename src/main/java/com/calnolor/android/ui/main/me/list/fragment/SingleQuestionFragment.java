/*
 * Shows a paged list of questions with a RecyclerView and pull-to-refresh. The first load starts
 * by calling autoRefresh in onActivityCreated. Each request sends offset, pageSize and
 * need_expert_answer_flag set to 0, with no status list. handleResult merges the page into the
 * questions list on the FutureUtils executor. The refresh reset and the load-more continuation
 * share offset, and handleError ends both indicators after every request.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.application.AppComponentProvider;
import retrofit2.Retrofit;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.calnolor.android.R;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.main.me.list.adapter.QuestionAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SingleQuestionFragment extends Fragment {

    @Inject
    Retrofit retrofit;

    @BindView(R.id.refreshlayout_my_question)
    MaterialRefreshLayout refreshlayoutMyQuestion;
    @BindView(R.id.lv_my_question)
    android.support.v7.widget.RecyclerView lvMyQuestion;
    @BindView(R.id.tv_my_question_null)
    TextView tvMyQuestionNull;

    private QuestionAdapter adapter;
    /**
     * Backing list shared with QuestionAdapter; it is cleared on a first-page result and appended
     * to for later pages.
     */
    private List<Answer> questions = new ArrayList<>();
    private int pageSize = 10;
    /**
     * Start index of the next request, advanced by the number of questions received.
     */
    private int offset = 0;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponentProvider.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_my_question, null);
        ButterKnife.bind(this, rootview);

        // A new view starts paging from 0 while reusing the same questions list object.
        offset = 0;
        adapter = new QuestionAdapter(questions, "system_close");
        lvMyQuestion.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getActivity()));
        lvMyQuestion.setAdapter(adapter);
        return rootview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onRefresh restarts from offset 0. onRefreshLoadMore keeps offset to fetch the next page.
        refreshlayoutMyQuestion.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                offset = 0;
                loadQuestions();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                loadQuestions();
            }
        });
        // Starts the first load through the refresh layout instead of calling loadQuestions
        // directly.
        refreshlayoutMyQuestion.autoRefresh();
    }

    private void loadQuestions() {
        // This constructor takes only offset and pageSize, unlike the answer fragments, which also
        // pass a status list.
        QuizRYAPI.MyQuiz myQuiz = new QuizRYAPI.MyQuiz(offset, pageSize);

        // Set on every request before it is sent.
        myQuiz.need_expert_answer_flag = 0;
        retrofit.create(QuizRYAPI.class)
                 .queryQuizAllQuestion(myQuiz)
                .thenAcceptAsync(this::handleResult, FutureUtils.getExecutor())
                .whenCompleteAsync(this::handleError, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void handleResult(ListResult<Answer> result) {
        if (result.hasError()) {
            // The Toast uses getActivity() as its context. An error result leaves questions and
            // offset untouched.
            Toast.makeText(getActivity(), result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            // A first-page result replaces the previous items instead of appending to them.
            if (offset == 0) {
                questions.clear();
            }

            // Offset grows by the items actually returned, e.g. from 10 to 17 for a page of 7. A
            // null or empty page leaves it as it was.
            if (result.getList() != null && result.getList().size() > 0) {
                questions.addAll(result.getList());
                offset += result.getList().size();
            }
            onDataLoaded();
            adapter.setItems(questions);
            // The empty-state text is visible only when no questions are held after this result.
            tvMyQuestionNull.setVisibility(questions.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs after every request completes, successful or not, and uses neither argument.
     */
    void handleError(Void aVoid, Throwable throwable) {
        refreshlayoutMyQuestion.finishRefresh();
        refreshlayoutMyQuestion.finishLoadMore();
    }

    /**
     * Called after a page of questions has been added; does nothing.
     */
    private void onDataLoaded() {

    }
}
