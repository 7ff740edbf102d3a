/*
 * Shows a paged list of the user's answers with status "accept", fetched through the injected
 * Retrofit service into a RecyclerView inside a pull-to-refresh layout. The offset field is shared
 * state between the loaders. onResume, pull-down refresh and an accept-question event reset it to
 * 0, while load-more leaves it alone so the next page is requested. loadAnswers sends offset,
 * pageSize and the status filter. On the FutureUtils executor, handleResult then merges the page
 * into the answers list, and handleError stops both refresh indicators. Injection in onAttach must
 * happen before any load uses retrofit.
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
import com.calnolor.android.event.AcceptQuestionEvent;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.main.me.list.adapter.AnswerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我回答的-未完成
 */

public class AnsweringFragment extends Fragment {

    /**
     * Kept from onAttach so handleResult can show its error Toast.
     */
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
     * Backing list shared with the adapter; handleResult clears it only when offset is 0 and
     * otherwise appends, so it grows across load-more pages.
     */
    private List<Answer> answers = new ArrayList<>();
    /**
     * Count of answers already loaded and the start index of the next request, e.g. 20 after two
     * full pages of 10.
     */
    private int offset = 0;
    private int pageSize = 10;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        AppComponentProvider.getComponent(getActivity()).inject(this);

        // Registers for onAcceptQuestionEvent. The matching unregister is in onDestroy().
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads from the first page, replacing the list rather
        // than appending to it.
        offset = 0;
        loadAnswers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_answer, null);
        ButterKnife.bind(this, rootView);

        // A new view starts from the first page; the answers field lives on the fragment, so the
        // new adapter reuses the same list object.
        offset = 0;
        adapter = new AnswerAdapter(answers, "accept");
        lvMyAnswer.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getActivity()));
        lvMyAnswer.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onRefresh restarts from offset 0. onRefreshLoadMore keeps the current offset, so it fetches
        // the page after the ones already shown.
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
    }

    private void loadAnswers() {
        // The same "accept" status given to the adapter; handleResult uses it only in its log
        // line.
        List<String> statusFilter = new ArrayList<>();
        statusFilter.add("accept");
        QuizRYAPI.MyQuiz myQuiz = new QuizRYAPI.MyQuiz(offset, pageSize, statusFilter);
        retrofit.create(QuizRYAPI.class)
                .queryQuizAllAnswer(myQuiz)
                .thenAcceptAsync(result -> handleResult(statusFilter, result), FutureUtils.getExecutor())
                .whenCompleteAsync(this::handleError, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void handleResult(List<String> statusFilter, ListResult<Answer> result) {
        // An error result only shows its description; the list and offset keep their previous
        // values.
        if (result.hasError()) {
            Toast.makeText(context, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            // Offset 0 marks a first-page load, so the old items are dropped before the new page
            // is added.
            if (offset == 0) {
                answers.clear();
            }
            // Offset grows by the number of items actually returned, not by pageSize: with offset
            // 10 and a page of 4, the next request starts at 14. A null or empty page leaves
            // offset unchanged, so a later load-more sends the same request again.
            if (result.getList() != null && result.getList().size() > 0) {
                answers.addAll(result.getList());
                offset += result.getList().size();
                Logger.d(result.getList().size() + statusFilter.toString() + offset);

            }
            adapter.setItems(answers);
            // The empty-state text is visible only when no answers are held after this result.
            tvMyAnswerNull.setVisibility(answers.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Both arguments are ignored; this runs after every load, whether it succeeded or failed.
     */
    void handleError(Void aVoid, Throwable throwable) {
        refreshlayoutMyAnswer.finishRefresh();
        refreshlayoutMyAnswer.finishLoadMore();
    }

    @Subscribe
    public void onAcceptQuestionEvent(AcceptQuestionEvent event) {
        // Resetting first makes the refresh that follows reload from the first page; autoRefresh
        // asks the layout to start refreshing itself.
        offset = 0;
        refreshlayoutMyAnswer.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
