/*
 * Shows a paged list of experts with pull-to-refresh, a load-more row at the list end and a retry
 * view for network failures. onCreateView inflates and binds the layout and builds VideoAPI from
 * the injected Retrofit. onActivityCreated wraps an ExpertAdapter in a LoadMoreAdapter and
 * installs the listeners, so both must run before any loading. Refresh, load-more and retry all
 * call loadExperts, which requests ten experts starting at offset. onExpertsLoaded appends the
 * results to the shared experts list and advances offset, and onRefreshError then stops the
 * loading indicators whether or not the call failed.
 */
package com.calnolor.android.ui.main.video.fragment;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.application.AppComponentProvider;
import retrofit2.Retrofit;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.calnolor.android.R;
import com.calnolor.android.ryapi.VideoAPI;
import com.calnolor.android.ryapi.bean.Expert;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.common.doctordetails.DoctorDetailsActivity;
import com.calnolor.android.ui.main.video.adapter.ExpertAdapter;
import com.calnolor.android.view.NoNetworkView;

import javax.inject.Inject;

import app.util.loadmore.LoadMoreViewHolder;
import app.util.loadmore.LoadMoreAdapterWrapper;
import ldk.util.loadmore.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ExpertPageFragment extends android.support.v4.app.Fragment {
    @Inject
    Retrofit retrofit;

    private VideoAPI videoApi;
    @BindView(R.id.lv_video_expert)
    ListView lvVideoExpert;
    @BindView(R.id.expert_refresh)
    MaterialRefreshLayout expertRefresh;
    @BindView(R.id.no_network)
    NoNetworkView noNetwork;
    private ExpertAdapter adapter;
    /**
     * The same list instance is given to ExpertAdapter and passed again through setItems after
     * each change; item clicks index into it directly.
     */
    private List<Expert> experts=new ArrayList<>();
    /**
     * Count of experts loaded so far, sent as the start of the next page; pull-to-refresh resets
     * it to 0. Example: after pages of 10 and 7 it is 17.
     */
    private int offset = 0;

    public ExpertPageFragment() {
        // Required empty public constructor
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_page, container, false);
        ButterKnife.bind(this, view);
        expertRefresh.setIsOverLay(true);
        expertRefresh.setLoadMore(false);
        expertRefresh.setWaveShow(true);
        expertRefresh.setWaveColor(0);
        // Injection fills retrofit, so it has to happen before retrofit.create on the next line.
        AppComponentProvider.getComponent(getActivity()).inject(this);
        videoApi = retrofit.create(VideoAPI.class);
        return view;
    }

    private LoadMoreAdapter wrapperAdapter;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new ExpertAdapter(experts, getActivity());
        // The wrapper adds a load-more row after the adapter's items; onExpertItemClick treats
        // position adapter.getCount() as that row.
        wrapperAdapter = new LoadMoreAdapter(adapter);
        wrapperAdapter.setLoadMoreHolder(new LoadMoreViewHolder(lvVideoExpert));
        lvVideoExpert.setAdapter(wrapperAdapter);
        initListeners();
    }




    private void initListeners() {

        expertRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Setting offset to 0 makes onExpertsLoaded clear the old list before adding the
                // first page.
                offset = 0;
                wrapperAdapter.setNoMore(false);//重置初始状态为非最后
                wrapperAdapter.setLoading(true);//重置初始加载状态为正在加载
                loadExperts();
            }
        });

        wrapperAdapter.setOnLoadMoreListener(new LoadMoreAdapterWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadExperts();
            }
        });
        // Retry from the no-network view reloads from the current offset, not from zero.
        noNetwork.setNoNetworkListener(this::refresh);
        lvVideoExpert.setOnItemClickListener(this::onExpertItemClick);
    }



    void refresh() {
        loadExperts();
    }


    void onExpertItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        // Positions below adapter.getCount() map one-to-one onto experts; the position equal to
        // the count is the load-more row and is ignored.
        if (position != adapter.getCount()) {

            DoctorDetailsActivity.start(getActivity(), experts.get(position).duser_id);
        }
    }

    /*
    * 按偏移量分页加载专家列表
    * */
    private void loadExperts(){
        // Asks for 10 items at offset, with the third request argument null. Results are handled
        // on FutureUtils' executor, then the indicators are stopped, and finally errors are passed
        // to noNetwork's handler.
        videoApi.queryExpert(new VideoAPI.ExpertRequest(offset,10,null))
                .thenAcceptAsync(this::onExpertsLoaded, FutureUtils.getExecutor())
                .whenCompleteAsync(this::onRefreshError, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.networkErrorHandler(noNetwork));
    }

    void onExpertsLoaded(ListResult<Expert> result){
        if (result.hasError()) {
            Toast.makeText(getActivity(), result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            // Offset 0 means this response is the first page of a refresh, so earlier entries are
            // dropped before appending.
            if (offset == 0) {
                experts.clear();
                adapter.setItems(experts);
            }
            List<Expert> videos = result.getList();
            if (videos != null && videos.size() > 0) {
                experts.addAll(videos);
                adapter.setItems(experts);
                // Example: offset 10 plus a page of 7 gives 17. A null or empty page leaves offset
                // unchanged.
                offset += videos.size();
                com.orhanobut.logger.Logger.d(videos.size() + "  " + offset);
            }
            // A page shorter than the requested 10 (for example 7) marks the end. A full page of
            // 10 leaves load-more on, so when the total is a multiple of 10, the following empty
            // page is what sets no-more.
            if (videos == null || videos.size() < 10) {
                wrapperAdapter.setNoMore(true);//没有更多数据则提示 没有更多
            }
        }
    }

    /**
     * Runs after the onExpertsLoaded stage, whether it succeeded or failed. e is not inspected
     * here, because network errors are handled by the next stage.
     */
    void onRefreshError(Void v,Throwable e){
        //停止刷新动画
        expertRefresh.finishRefresh();
        expertRefresh.finishLoadMore();
        wrapperAdapter.setLoading(false);//出错再次允许加载
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
