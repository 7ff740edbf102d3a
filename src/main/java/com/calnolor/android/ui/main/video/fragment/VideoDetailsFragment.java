/*
 * Shows a video's title and brief, the expert who made it, and a paged list of that expert's other
 * videos. onCreateView binds the views, injects Retrofit, reads the video and expert from the
 * arguments and fills the header. onActivityCreated builds VideoAPI, measures the brief after
 * layout and loads the first page of ten. A scroll listener asks for the next page when the last
 * row is visible, and the loading flag keeps requests from overlapping. onRelatedVideosLoaded
 * appends each page, drops the current video from it and advances offset.
 */
package com.calnolor.android.ui.main.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.VideoAPI;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.common.doctordetails.DoctorDetailsActivity;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;
import com.calnolor.android.ui.main.video.VideoDetailsActivity;
import com.calnolor.android.ui.main.video.adapter.ListVideoAdapter;
import com.calnolor.android.view.MyListView;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoDetailsFragment extends Fragment {

    /**
     * Set by the component inject call in onCreateView, and needed before onActivityCreated builds
     * videoApi.
     */
    @Inject
    Retrofit retrofit;
    private UserInfo expert;
    private VideoInfo.Video video;
    private VideoAPI videoApi;
    private ListVideoAdapter adapter;
    /**
     * Counts the items received from the server, not the items shown, so removing the current
     * video does not shift the next page's start.
     */
    private int offset = 0;
    private List<VideoInfo> videos = new ArrayList<>();
    private String expertId;
    /**
     * True from the start of a request until its completion step runs, whether the request
     * succeeded or failed.
     */
    private boolean loading;

    @BindView(R.id.tv_fragemnt_details_title) TextView tvFragemntDetailsTitle;
    @BindView(R.id.tv_fragment_details_brief) TextView tvFragmentDetailsBrief;
    @BindView(R.id.tv_fragment_details_adjust) TextView tvFragmentDetailsAdjust;
    @BindView(R.id.tv_related_video) TextView tvRelatedVideo;
    @BindView(R.id.lv_fragment_details) MyListView lvFragmentDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_details, container, false);
        ButterKnife.bind(this, view);
        AppComponentProvider.getComponent(getActivity()).inject(this);
        Bundle bundle = getArguments();
        // The arguments must hold "video" and "expert_info"; the expert's id then keys every
        // related-video request.
        video = (VideoInfo.Video) bundle.getSerializable("video");
        expert = (UserInfo) bundle.getSerializable("expert_info");
        expertId = expert.id;
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        new UserInfoViewHolder(view).bind(expert);
        tvFragemntDetailsTitle.setText(video.title);
        tvFragmentDetailsBrief.setText(video.brief.trim());
        lvFragmentDetails.setOnItemClickListener(VideoDetailsItemClickListener.of(this));
        adapter = new ListVideoAdapter(videos, getActivity());
        adapter.showDuration();
        lvFragmentDetails.setAdapter(adapter);
    }

    /**
     * Position indexes videos directly, and the adapter is given videos as its items. An analytics
     * event is logged before VideoDetailsActivity opens with the tapped video's id.
     */
    void onItemClick(AdapterView parent, View view, int position, long id) {
        MobclickAgent.onEvent(getActivity(), "ryb_videodetail_recommend");
        Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
        intent.putExtra("id", videos.get(position).video.id);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        videoApi = retrofit.create(VideoAPI.class);
        // Posting delays the line-count check until the brief has been laid out, because TextView
        // reports 0 lines before layout.
        tvFragmentDetailsBrief.post(BriefLinesRunnable.of(this));
        loadRelatedVideos();
        lvFragmentDetails.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Reaching the last row in the idle or fling scroll state requests the next page.
                if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) {
                    // For example, with 10 videos loaded, the next page is requested once row 9 is
                    // the last one visible.
                    if (view.getLastVisiblePosition() == videos.size() - 1) {
                        loadRelatedVideos();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * A brief longer than two lines is cut to two line heights and the expand toggle is shown. A
     * 5-line brief at 40 px per line becomes 80 px tall. Briefs of one or two lines stay as they
     * are.
     */
    void limitBriefLines() {
        Logger.e(tvFragmentDetailsBrief.getLineCount() + "   " + video.brief, new Object[0]);
        if (tvFragmentDetailsBrief.getLineCount() > 2) {
            tvFragmentDetailsAdjust.setVisibility(View.VISIBLE);
            tvFragmentDetailsBrief.setHeight(2 * tvFragmentDetailsBrief.getLineHeight());
        }
    }

    private void loadRelatedVideos() {
        // Calls are dropped while a page is in flight, so repeated scroll triggers produce one
        // request.
        if (loading) {
            return;
        }
        loading = true;
        // Asks for 10 items from offset for this expert. The flag is cleared on the executor after
        // the consumer step, success or failure, and the final stage passes any failure to
        // FutureUtils' exception handler.
        videoApi.queryExpertRelatedVideo(new VideoAPI.ExpertVideoRequest(offset, 10, expertId))
                .thenAcceptAsync(VideoDetailsListConsumer.of(this), FutureUtils.getExecutor())
                .whenCompleteAsync((v, t) -> loading = false, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void onRelatedVideosLoaded(ListResult<VideoInfo> result) {
        // On error only the description is shown; the list, offset and heading keep their state.
        if (result.hasError()) {
            Toast.makeText(getActivity(), result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            List<VideoInfo> list = result.getList();
            // Taken before the current video is removed, so offset moves by the full page size the
            // server returned.
            int received = list.size();
            for (int i = 0; i < list.size(); i++) {
                // Removes the video on screen so that it is not listed as related to itself.
                if (video.id.equals(list.get(i).video.id)) {
                    list.remove(i);
                }
            }
            // An offset of 0 means the first page, so any old rows are replaced rather than added
            // to.
            if (offset == 0) {
                videos.clear();
            }
            videos.addAll(list);
            adapter.setItems(videos);
            // The related-videos heading is hidden while the list is empty.
            tvRelatedVideo.setVisibility(videos.size() == 0 ? View.GONE : View.VISIBLE);
            // offset counts the items received so far and sets the start of the next request.
            offset = offset + received;
            Logger.e("size==" + list.size() + "  offset==" + offset, new Object[0]);
        }
    }

    /**
     * The toggle switches the brief between full and two-line height; the expert bar opens the
     * expert's details screen.
     */
    @OnClick({R.id.tv_fragment_details_adjust, R.id.ll_expert_details_bar})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fragment_details_adjust:
                tvFragmentDetailsAdjust.setSelected(!tvFragmentDetailsAdjust.isSelected());
                tvFragmentDetailsAdjust.setText(tvFragmentDetailsAdjust.isSelected() ? "收起" : "展开");
                int lineHeight = tvFragmentDetailsBrief.getLineHeight();
                // Expanded height is line height times line count; with 40 px lines and 6 lines
                // that gives 240 px, and collapsing gives 80 px.
                tvFragmentDetailsBrief.setHeight(tvFragmentDetailsAdjust.isSelected() ? (lineHeight * tvFragmentDetailsBrief.getLineCount()) : (lineHeight * 2));
                break;
            case R.id.ll_expert_details_bar:
                DoctorDetailsActivity.start(getActivity(), expert.id);
                break;
        }
    }
}
