/*
 * Shows a doctor's questions, building each page from two sequential queries that share one offset
 * and pageSize. The first query's rows are collected into a list local to that load; the same
 * request object is then re-sent with need_expert_answer_flag set to 0, and its rows are added
 * too. showQuestions merges the combined rows into questions, advances offset by the combined
 * count and sorts the whole list. Pull-to-refresh resets offset to 0, and load-more continues from
 * it. The Context saved in onAttach is used for toasts and analytics.
 */
package com.calnolor.android.ui.common.doctordetails.fragment;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.application.AppComponentProvider;
import retrofit2.Retrofit;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.main.me.list.adapter.QuestionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

/**
 * 表示医生详情中的问题Fragment
 */

public class DoctorQuestionFragment extends Fragment {
    @BindView(R.id.lv_doctor_question)
    android.support.v7.widget.RecyclerView lvDoctorQuestion;
    @BindView(R.id.refreshlayout_doctor_question)
    MaterialRefreshLayout refreshlayoutDoctorQuestion;
    @BindView(R.id.tv_doctor_question_null)
    TextView tvDoctorQuestionNull;
    private QuestionAdapter adapter;
    private String userId;
    /**
     * Accumulates rows over all loaded pages and is re-sorted after each merge; it is cleared only
     * when a result arrives while offset is 0.
     */
    private List<Answer> questions = new ArrayList<>();
    private int pageSize = 10;
    private int offset = 0;
    @Inject Retrofit apiFactory;
    /**
     * Set in onAttach, so it is available before any load starts.
     */
    private Context context;

    public DoctorQuestionFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_question,null);
        ButterKnife.bind(this, view);
        AppComponentProvider.getComponent(getActivity()).inject(this);

        userId = getArguments().getString("id");
        adapter = new QuestionAdapter(questions, "system_close");
        lvDoctorQuestion.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getActivity()));
        lvDoctorQuestion.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshlayoutDoctorQuestion.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {

            // 下拉刷新
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Makes showQuestions clear questions before the new rows are added.
                offset = 0;
                loadQuestions();
            }

            // 上拉加载更多
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                loadQuestions();
            }
        });
        // Clicks arrive through the adapter's listener: the analytics event is sent first, then
        // the adapter handles the click itself.
        adapter.setListener(holder -> { onQuestionItemClicked(null, holder.itemView, holder.getAdapterPosition(), 0); adapter.onItemClick(holder); });
        refreshlayoutDoctorQuestion.autoRefresh();
    }

    void onQuestionItemClicked(AdapterView<?> adapterView, View view, int position, long id){
        com.umeng.analytics.MobclickAgent.onEvent(context, "ryb_mypage_asklist_click");
    }

    private void loadQuestions() {

        // Created fresh for each load, so the two queries of one page are combined here before
        // questions is touched.
        List<Answer> questionsAndGuides = new ArrayList<>();
        // Both queries of this load use the same offset and pageSize, with the last constructor
        // argument set to 1 for the first.
        QuizRYAPI.MyQuiz request1 = new QuizRYAPI.MyQuiz(offset,pageSize,userId,1);
        QuizRYAPI api = apiFactory.create(QuizRYAPI.class);
        // thenCompose waits for the second query's future before showQuestions runs on the
        // FutureUtils executor. onLoadComplete follows in every case.
        api.queryQuizAllQuestion(request1)
                .thenCompose((ListResult<Answer> result) -> accumulateQuestionPage(questionsAndGuides, request1, api, result))
                .thenAcceptAsync((ListResult<Answer> result) -> showQuestions(questionsAndGuides, result), FutureUtils.getExecutor())
                .whenCompleteAsync(this::onLoadComplete, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    // 先取有专家回答的问题，再以need_expert_answer_flag = 0查询其余问题
    CompletionStage<ListResult<Answer>> accumulateQuestionPage(List<Answer> questionsAndGuides,
                                                               QuizRYAPI.MyQuiz request,
                                                               QuizRYAPI api,
                                                               ListResult<Answer> doctorQuizResultListResult) {
        // An error in the first query shows a toast and skips the second request.
        if(doctorQuizResultListResult.hasError()) {
            Toast.makeText(context, doctorQuizResultListResult.getError().getDesc(), Toast.LENGTH_SHORT).show();
            return CompletableFuture.completedFuture(null);
        }
        if (doctorQuizResultListResult.getList() != null) {
            questionsAndGuides.addAll(doctorQuizResultListResult.getList());
        }
        // The request object is changed in place, so the second query keeps the first query's
        // offset, pageSize and userId.
        request.need_expert_answer_flag = 0;
        return api.queryQuizAllQuestion(request);
    }

    void showQuestions(List<Answer> questionsAndGuides, ListResult<Answer> doctorQuizResultListResult) {
        // If the second query reports an error, nothing is displayed and the rows gathered from
        // the first query are dropped with the local list.
        if(!doctorQuizResultListResult.hasError()) {
            if (doctorQuizResultListResult.getList() != null) {
                questionsAndGuides.addAll(doctorQuizResultListResult.getList());
            }
                if (offset == 0) {
                    questions.clear();
                }
                if (questionsAndGuides.size() > 0) {
                    questions.addAll(questionsAndGuides);
                    // offset grows by the combined count: 4 rows from the first query plus 10 from
                    // the second give 14, and the next load-more passes 14 to both queries.
                    offset += questionsAndGuides.size();
                    com.orhanobut.logger.Logger.d("size==" + questionsAndGuides.size() + "  offset==" + offset);
                }
            // The whole accumulated list is sorted by Answer's natural order, so rows from both
            // queries and from earlier pages are interleaved.
            Collections.sort(questions);
            adapter.setItems(questions);
            tvDoctorQuestionNull.setVisibility(questions.size()== 0 ? View.VISIBLE : View.GONE);
        }
    }

    // 结束刷新和加载更多
    void onLoadComplete(Void aVoid, Throwable throwable) {
        // Called for refresh and load-more alike, so both spinners are ended.
        refreshlayoutDoctorQuestion.finishRefresh();
        refreshlayoutDoctorQuestion.finishLoadMore();
    }


}
