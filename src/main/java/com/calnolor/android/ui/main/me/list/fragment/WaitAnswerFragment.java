/*
 * Shows a paged list of answers in the "assigning" status and lets the user accept one. Views are
 * bound and the API and adapter are created in onCreateView. Loads run on resume, on
 * pull-to-refresh, on load-more and on a NewQuestionEvent. Each load asks quizApi for pageSize
 * items starting at pageOffset. The result is then handled on FutureUtils' executor, which appends
 * to the shared answers list and advances pageOffset. Accepting an answer posts its order id and,
 * on success, opens the question conversation for that answer.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.application.AppComponentProvider;
import retrofit2.Retrofit;
import android.content.Context;
import android.os.Bundle;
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
import com.calnolor.android.event.NewQuestionEvent;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.main.home.callbacks.TodayQuestionPresenter;
import com.calnolor.android.ui.main.me.list.adapter.AnswerAdapter;
import com.calnolor.android.ui.quiz.QuestionConversationActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import java8.util.concurrent.CompletableFuture;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WaitAnswerFragment extends android.support.v4.app.Fragment {
  @BindView(R.id.tv_my_wait_answer_null) TextView tvMyWaitAnswerNull;
  /**
   * Despite the ListView-style name, this field is a RecyclerView laid out by a
   * LinearLayoutManager in onCreateView.
   */
  @BindView(R.id.lv_my_wait_answer) android.support.v7.widget.RecyclerView lvMyWaitAnswer;
  @BindView(R.id.refreshlayout_my_wait_answer) MaterialRefreshLayout refreshlayoutMyWaitAnswer;

  /**
   * Filled by the component injection in onAttach, which runs before onCreateView uses it to build
   * quizApi.
   */
  @Inject Retrofit apiClient;

  private AnswerAdapter adapter;
  /**
   * The adapter receives this same list instance. It is cleared only when a successful load
   * arrives while pageOffset is 0.
   */
  private List<Answer> answers = new ArrayList<>();
  private QuizRYAPI quizApi;
  private int pageSize = 10;
  /**
   * Counts items already received, not pages. For example, two loads of 10 and 4 answers leave it
   * at 14, and the next load-more asks for offset 14.
   */
  private int pageOffset = 0;

  private Context context;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    AppComponentProvider.getComponent(getActivity()).inject(this);
    // onNewQuestionEvent is only delivered while this fragment is registered with EventBus. onDestroy()
    // makes the matching EventBus call.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume reloads from the first page, so a returning user sees the list replaced rather
    // than extended.
    pageOffset = 0;
    loadAnswers();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_my_wait_answer, null);
    ButterKnife.bind(this, view);
    pageOffset = 0;
    // loadAnswers relies on quizApi being set here.
    quizApi = apiClient.create(QuizRYAPI.class);
    // The adapter calls acceptAnswer with the order id and the answer id of the tapped item.
    adapter = new AnswerAdapter(answers, this::acceptAnswer);
    lvMyWaitAnswer.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getActivity()));
    lvMyWaitAnswer.setAdapter(adapter);
    return view;
  }

  void acceptAnswer(String orderId, String answer_id) {
    acceptQuiz(orderId, answer_id);
  }

  private void acceptQuiz(String orderId, String answer_id) {
    // Only the order id is sent. answer_id is kept for the navigation in onAcceptResult, and
    // failures of the chain go to FutureUtils.exceptionHandler.
    apiClient.create(QuizRYAPI.class).accpetQuiz(new QuizRYAPI.AssignRequist(orderId))
        .thenAcceptAsync(singleResult -> onAcceptResult(answer_id, singleResult), FutureUtils.getExecutor())
        .whenComplete(FutureUtils.exceptionHandler());
  }

  void onAcceptResult(String answer_id, SingleResult singleResult) {
    if (singleResult.hasError()) {
      Toast.makeText(context, singleResult.getError().getDesc(), Toast.LENGTH_SHORT).show();
    } else {
      QuestionConversationActivity.start(context, answer_id);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Registered here because the bound layout only exists once onCreateView has returned.
    refreshlayoutMyWaitAnswer.setMaterialRefreshListener(new MaterialRefreshListener() {
      // pull to refresh: start again from the first page
      @Override
      public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        pageOffset = 0;
        loadAnswers();
      }

      // load more: continue from the current offset
      @Override
      public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        // pageOffset is left as is, so this request continues after the items already shown.
        super.onRefreshLoadMore(materialRefreshLayout);
        loadAnswers();
      }
    });
  }

  private CompletableFuture<Void> loadAnswers() {
    List<String> statusList = new ArrayList<>();
    // Only answers in the "assigning" status are queried.
    statusList.add("assigning");
    // onRefreshDone is chained with whenCompleteAsync, so the refresh indicators stop even when
    // the request or onAnswersLoaded fails.
    return quizApi
        .queryQuizAllAnswer(new QuizRYAPI.MyQuiz(pageOffset, pageSize, statusList))
        .thenAcceptAsync(listResult -> onAnswersLoaded(statusList, listResult), FutureUtils.getExecutor())
        .whenCompleteAsync(this::onRefreshDone, FutureUtils.getExecutor());
  }

  void onAnswersLoaded(List<String> statusList, ListResult<Answer> listResult) {
    if (listResult.hasError()) {
      Toast.makeText(context, listResult.getError().getDesc(), Toast.LENGTH_SHORT).show();
    } else {
      // pageOffset is checked when the response arrives. A zero offset means a fresh first page,
      // so the old items are dropped instead of being duplicated.
      if (pageOffset == 0) {
        answers.clear();
      }
      // An empty or null page leaves pageOffset unchanged, so the next load-more asks for the same
      // offset again.
      if (listResult.getList() != null && listResult.getList().size() > 0) {
        answers.addAll(listResult.getList());
        pageOffset += listResult.getList().size();

        com.orhanobut.logger.Logger.d(listResult.getList().size() + statusList.toString() + "" + pageOffset);
      }

      adapter.setItems(answers);

      // The empty-state text appears only when no answers are held after the load, for example
      // when a refresh returns an empty list.
      tvMyWaitAnswerNull.setVisibility(answers.size() == 0 ? View.VISIBLE : View.GONE);
    }
  }

  // stops both the refresh and the load-more indicators
  void onRefreshDone(Void result, Throwable error) {
    // The same callback ends both refresh and load-more, so both indicators are finished
    // regardless of which one started the load.
    refreshlayoutMyWaitAnswer.finishRefresh();
    refreshlayoutMyWaitAnswer.finishLoadMore();
  }

  @Subscribe
  public void onNewQuestionEvent(NewQuestionEvent event) {
    // A new question restarts paging so that the list is rebuilt from the first page.
    pageOffset = 0;
    loadAnswers();
  }

  @Override
  public void onPause() {
    super.onPause();
    // TodayQuestionPresenter.clearPreferences is skipped when getActivity() returns null.
    if (getActivity() != null)
      TodayQuestionPresenter.clearPreferences(getActivity());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
