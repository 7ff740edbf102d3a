/*
 * Shows a paged list of answers for the user whose id arrives in the "id" argument, inside a
 * pull-to-refresh layout. onCreateView binds the views, injects the Retrofit instance and hands
 * the fragment's answers list to an AnswerAdapter. onActivityCreated registers the refresh and
 * load-more listeners and starts the first refresh. Both listeners call loadAnswers, which sends
 * the current offset and pageSize. showAnswers merges the returned page into answers and advances
 * offset, and onLoadComplete stops both spinners. Pull-to-refresh resets offset to 0 first, so the
 * next result replaces the list instead of extending it.
 */
package com.calnolor.android.ui.common.doctordetails.fragment;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.application.AppComponentProvider;
import retrofit2.Retrofit;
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
import com.calnolor.android.ui.main.me.list.adapter.AnswerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 表示医生详情中的回答Fragment
 */

public class DoctorAnswerFragment extends Fragment {
    @BindView(R.id.lv_doctor_answer)
    android.support.v7.widget.RecyclerView lvDoctorAnswer;
    @BindView(R.id.refreshlayout_doctor_answer)
    MaterialRefreshLayout refreshlayoutDoctorAnswer;
    @BindView(R.id.tv_doctor_answer_null)
    TextView tvDoctorAnswerNull;
    private AnswerAdapter adapter;
    private String userId;
    /**
     * Owned by this fragment and shared with the adapter, which is handed it again through
     * setItems after every page; it is cleared only when a page arrives while offset is 0.
     */
    private List<Answer> answers = new ArrayList<>();
    private int pageSize = 10;
    /**
     * Count of answers already loaded, sent as the next request's offset; with pageSize 10, two
     * full pages leave it at 20.
     */
    private int offset = 0;
    @Inject Retrofit apiFactory;

    public DoctorAnswerFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_answer,null);
        ButterKnife.bind(this, view);
        // Injection must come before loadAnswers reads apiFactory; the first load is triggered
        // later, from onActivityCreated.
        AppComponentProvider.getComponent(getActivity()).inject(this);

        // The arguments bundle must be set, otherwise getArguments() returns null and this line
        // throws.
        userId = getArguments().getString("id");
        adapter = new AnswerAdapter(answers, "system_close");
        lvDoctorAnswer.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getActivity()));
        lvDoctorAnswer.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshlayoutDoctorAnswer.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {

            // 下拉刷新
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting before the request makes showAnswers clear the old rows when the
                // response arrives.
                offset = 0;
                loadAnswers();
            }

            // 上拉加载更多
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // offset is left as it is, so after 10 loaded answers the next request asks for
                // items starting at 10.
                loadAnswers();
            }
        });
        // The RecyclerView has no item-click listener of its own, so clicks come through the
        // adapter: first the analytics event, then the adapter's own click handling.
        adapter.setListener(holder -> { onAnswerItemClicked(null, holder.itemView, holder.getAdapterPosition(), 0); adapter.onItemClick(holder); });
        refreshlayoutDoctorAnswer.autoRefresh();
    }

    /**
     * Only the analytics event is reported; all four parameters are ignored.
     */
    void onAnswerItemClicked(AdapterView<?> adapterView, View view, int position, long id){
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "ryb_mypage_expert_answerlist");
    }

    private void loadAnswers() {
        List<String> typeAnalytics = new ArrayList<>();
        typeAnalytics.add("system_close");
        QuizRYAPI.MyQuiz request = new QuizRYAPI.MyQuiz(offset,pageSize,typeAnalytics);
        request.user_id = userId;
        // The response is handled by showAnswers on the FutureUtils executor. onLoadComplete then
        // runs whether that step succeeded or threw, and the final outcome goes to
        // FutureUtils.exceptionHandler().
        apiFactory.create(QuizRYAPI.class)
                .queryQuizAllAnswer(request)
                .thenAcceptAsync(this::showAnswers, FutureUtils.getExecutor())
                .whenCompleteAsync(this::onLoadComplete, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void showAnswers(ListResult<Answer> answerListResult) {
        // On an error the toast is the only effect: answers, offset and the empty view are left
        // unchanged.
        if(answerListResult.hasError()) {
            Toast.makeText(getActivity(), answerListResult.getError().getDesc(),
                    Toast.LENGTH_SHORT).show();
        } else {
            if (offset == 0) {
                answers.clear();
            }
            // A null or empty page leaves offset unchanged, so a later load-more repeats the same
            // offset.
            if (answerListResult.getList() != null &&
                    answerListResult.getList().size() > 0) {
                answers.addAll(answerListResult.getList());
                offset += answerListResult.getList().size();
                com.orhanobut.logger.Logger.d("size=="+answerListResult.getList().size()+"  offset=="+offset);
            }
            adapter.setItems(answers);
            // The empty message depends on the total list, not on the size of this page.
            tvDoctorAnswerNull.setVisibility(answers.size()== 0 ? View.VISIBLE : View.GONE);
        }
    }

    // 结束刷新和加载更多
    void onLoadComplete(Void aVoid, Throwable throwable) {
        // Both calls are needed because the same callback ends a pull-to-refresh and a load-more
        // alike.
        refreshlayoutDoctorAnswer.finishRefresh();
        refreshlayoutDoctorAnswer.finishLoadMore();
    }
}
