/*
 * Shows a paged list of the user's answers with status "system_close" in a RecyclerView with
 * pull-to-refresh. It loads the first page once in onActivityCreated. It has no reload in onResume
 * and no event subscription. The shared offset drives paging: refresh resets it to 0, load-more
 * keeps it, and handleResult advances it by the page size received. Each request's completion runs
 * handleError, which stops both refresh indicators.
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

import com.orhanobut.logger.Logger;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.calnolor.android.R;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.main.me.list.adapter.AnswerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我回答的-已完成
 */

public class FinishAnswerFragment extends Fragment {
    private Context context;
    @Inject
    Retrofit retrofit;

    @BindView(R.id.lv_my_answer)
    android.support.v7.widget.RecyclerView lvMyAnswer;
    @BindView(R.id.tv_my_answer_null)
    TextView tvMyAnswerNull;
    @BindView(R.id.refreshlayout_my_answer)
    MaterialRefreshLayout refreshlayoutMyAnswer;

    private AnswerAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared only on a first-page result and appended
     * to otherwise.
     */
    private List<Answer> answers = new ArrayList<>();
    /**
     * Start index of the next request and count of items loaded so far.
     */
    private int offset = 0;
    private int pageSize = 10;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        AppComponentProvider.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_answer, null);
        ButterKnife.bind(this, rootView);

        // Each new view starts paging from 0; the list object itself is kept on the fragment and
        // handed to the new adapter.
        offset = 0;
        adapter = new AnswerAdapter(answers, "system_close");
        lvMyAnswer.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getActivity()));
        lvMyAnswer.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onRefresh restarts from offset 0. onRefreshLoadMore keeps offset, so it requests the next
        // page.
        refreshlayoutMyAnswer.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                offset = 0;
                loadAnswers();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                loadAnswers();
            }
        });

        // Initial load, made once the refresh listener is in place, so the first page appears
        // without a pull.
        loadAnswers();
    }

    private void loadAnswers() {
        // "system_close" is the status passed both in the request and to the adapter; handleResult
        // uses it only for logging.
        List<String> statusFilter = new ArrayList<>();
        statusFilter.add("system_close");
        QuizRYAPI.MyQuiz myQuiz = new QuizRYAPI.MyQuiz(offset, pageSize,statusFilter);
        retrofit.create(QuizRYAPI.class)
                .queryQuizAllAnswer(myQuiz)
                .thenAcceptAsync(result -> handleResult(statusFilter, result), FutureUtils.getExecutor())
                .whenCompleteAsync(this::handleError, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void handleResult( List<String> statusFilter, ListResult<Answer> result) {
        // On an error result only a Toast is shown; answers and offset stay unchanged.
        if (result.hasError()) {
            Toast.makeText(context, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            // Offset 0 means this result is the first page, so previous items are discarded before
            // adding.
            if (offset == 0) {
                answers.clear();
            }
            // Offset advances by the count actually returned, e.g. 10 then 3 gives 13. A null or
            // empty page changes neither the list nor offset.
            if (result.getList() != null && result.getList().size() > 0) {
                answers.addAll(result.getList());
                offset += result.getList().size();
                Logger.d(result.getList().size() + statusFilter.toString() + offset);

            }
            adapter.setItems(answers);
            // The empty-state text is shown only when the list holds nothing after this result.
            tvMyAnswerNull.setVisibility(answers.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Ignores its arguments and runs after every load, successful or failed.
     */
    void handleError(Void aVoid, Throwable throwable) {
        refreshlayoutMyAnswer.finishRefresh();
        refreshlayoutMyAnswer.finishLoadMore();
    }
}
