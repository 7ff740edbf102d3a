/*
 * Shows a paged, pull-to-refresh list of videos related to the user in the "id" argument and opens
 * a video's detail screen on tap. onActivityCreated registers the refresh and load-more listeners
 * and triggers the first refresh. Each load sends offset, pageSize and userId in an
 * ExpertVideoRequest. showVideos merges the page into videos and advances offset. onLoadComplete
 * ends both refresh animations. A refresh zeroes offset first, so its result replaces the list.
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
import com.calnolor.android.ryapi.VideoAPI;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.main.video.VideoDetailsActivity;
import com.calnolor.android.ui.main.video.adapter.ListVideoAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 表示医生详情中的视频Fragment
 */

public class DoctorVideoFragment extends Fragment {
    @BindView(R.id.tv_doctor_video_null)
    TextView tvDoctorVideoNull;
    @BindView(R.id.refreshlayout_doctor_video)
    MaterialRefreshLayout refreshlayoutDoctorVideo;
    @BindView(R.id.lv_doctor_video)
    ListView lvDoctorVideo;
    private ListVideoAdapter adapter;
    private String userId;
    /**
     * Backs the ListVideoAdapter and is indexed directly by click position.
     */
    private List<VideoInfo> videos = new ArrayList<>();
    private int pageSize = 10;
    /**
     * Number of videos already loaded; two full pages of 10 make it 20.
     */
    private int offset = 0;
    @Inject Retrofit apiFactory;
    public DoctorVideoFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_video,null);
        ButterKnife.bind(this, view);
        AppComponentProvider.getComponent(getActivity()).inject(this);
        userId = getArguments().getString("id");
        adapter = new ListVideoAdapter(videos, getActivity());
        lvDoctorVideo.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshlayoutDoctorVideo.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            // 下拉刷新
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Ensures showVideos clears the previous videos before adding the new page.
                offset = 0;
                loadVideos();
            }

            // 上拉加载更多
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Keeps offset so the next page follows the videos already shown.
                loadVideos();
            }
        });
        lvDoctorVideo.setOnItemClickListener(this::onVideoItemClicked);
        refreshlayoutDoctorVideo.autoRefresh();

    }

    void onVideoItemClicked(AdapterView<?> adapterView, View view, int position, long id){
        // The id comes from the nested video object of the clicked item; position indexes videos
        // directly.
        VideoDetailsActivity.start(getActivity(),videos.get(position).video.id);
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "ryb_mypage_expert_videolist");
    }

    private void loadVideos() {
        // showVideos runs on the FutureUtils executor, and onLoadComplete runs afterwards even if
        // showVideos threw.
        apiFactory.create(VideoAPI.class)
                .queryExpertRelatedVideo(new VideoAPI.ExpertVideoRequest(offset,pageSize, userId))
                .thenAcceptAsync(this::showVideos, FutureUtils.getExecutor())
                .whenCompleteAsync(this::onLoadComplete, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void showVideos(ListResult<VideoInfo> videoInfoListResult) {
        // On an error only a toast appears; videos and offset remain as they were.
        if(videoInfoListResult.hasError()) {
            Toast.makeText(getActivity(), videoInfoListResult.getError().getDesc(),
                    Toast.LENGTH_SHORT).show();
        } else {
            if (offset == 0) {
                videos.clear();
            }
            // With an empty or null page, offset does not advance.
            if (videoInfoListResult.getList() != null &&
                    videoInfoListResult.getList().size() > 0) {
                videos.addAll(videoInfoListResult.getList());
                offset += videoInfoListResult.getList().size();
                com.orhanobut.logger.Logger.d("size=="+videoInfoListResult.getList().size()+"  offset=="+offset);
            }
            adapter.setItems(videos);
            // Shown only when the combined list is empty.
            tvDoctorVideoNull.setVisibility(videos.size()== 0 ? View.VISIBLE : View.GONE);
        }
    }

    // 结束刷新和加载更多
    void onLoadComplete(Void aVoid,Throwable throwable) {
        // Both refresh and load-more finish through this single callback.
        refreshlayoutDoctorVideo.finishRefresh();
        refreshlayoutDoctorVideo.finishLoadMore();
    }
}
