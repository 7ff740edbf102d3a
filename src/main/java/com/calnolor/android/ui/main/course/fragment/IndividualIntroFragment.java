/*
 * Shows the intro page of a course series. A header holds the title and brief, a list below it
 * shows the series' videos, and a bottom bar is wired to the host's action listener. The host
 * context supplies a CallableObservable of VideoInfo. Each render, first from the fragment
 * arguments and then from every notification, asks VideoV012API for the series detail. The reply
 * arrives through SeriesResultConsumer into onSeriesLoaded, which refills the adapter. Clicks
 * travel through ItemClickListener into onVideoItemClick, which records the video as opened and
 * passes it to the activity.
 */
package com.calnolor.android.ui.main.course.fragment;

import retrofit2.Retrofit;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.bean.VideoSeriesInfo;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.PreferenceHelper;
import com.calnolor.android.ui.common.ResultSource;
import com.calnolor.android.ui.main.course.FeaturedCourseActivty;
import com.calnolor.android.ui.main.course.adapter.CourseAdapter;
import com.calnolor.android.ui.main.course.adapter.CourseBottomHolder;
import com.calnolor.android.ui.main.video.fragment.VideoChatFragment;
import com.calnolor.android.utils.CallableObservable;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.view.ExpandText;
import com.umeng.analytics.MobclickAgent;


import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 系列课的 简介
 */
public class IndividualIntroFragment extends Fragment implements Observer {

    @BindView(R.id.list_view)
    ListView listView;

    private TextView titleView;
    private ExpandText introView;
    /**
     * This is the same list the adapter was last given, and onVideoItemClick indexes it. It must
     * be reassigned together with adapter.setItems so that click positions match the rows on
     * screen.
     */
    private ArrayList<VideoInfo.Video> videoList = new ArrayList<>();
    private CallableObservable<VideoInfo> videoObservable;
    private VideoChatFragment.ActionListener actionListener;
    /**
     * Holds one per-video flag keyed by video id. A click on an open video sets it to true, and
     * the adapter reads the store when it draws rows.
     */
    private PreferenceHelper videoStateStore;
    private CourseAdapter adapter;
    private VideoV012API videoApi;
    private Context context;
    private CourseBottomHolder bottomHolder;
    View rootView;
    Retrofit retrofit;
    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The context must implement both ActionListener and ResultSource, or these casts throw
        // ClassCastException. The subscription made here lasts until onDestroy.
        actionListener = (VideoChatFragment.ActionListener) context;
        videoObservable = ((ResultSource) context).createSource();
        videoObservable.addObserver(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onEvent(getActivity(), "ryb_jt_xiliexiangqing_kecheng_xiangqing");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_individual, null);
        unbinder = ButterKnife.bind(this, rootView);
        // This Retrofit instance is kept only so that onActivityCreated can create the
        // VideoV012API client from it.
        retrofit = ServiceProvider.getRetrofit(getActivity());
        View headerView = inflater.inflate(R.layout.layout_header_individual, null);
        titleView = (TextView) headerView.findViewById(R.id.tv_title);
        introView = (ExpandText) headerView.findViewById(R.id.tvea_course_intro);
        // The header sits at list position 0, so every video row is shifted by one;
        // onVideoItemClick undoes that shift.
        listView.addHeaderView(headerView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: the store must exist before the adapter, and videoApi and
        // bottomHolder must exist before showInfo, which uses both.
        videoStateStore = new PreferenceHelper(context);
        VideoInfo info = (VideoInfo) getArguments().getSerializable("video_info");
        adapter = new CourseAdapter(videoList, context, videoStateStore);
        listView.setAdapter(adapter);
        videoApi = retrofit.create(VideoV012API.class);
        bottomHolder = new CourseBottomHolder(rootView, getActivity());
        showInfo(info);
    }

    private void showInfo(VideoInfo info) {
        // unbind sets listView to null in onDestroyView, but the fragment stays subscribed until
        // onDestroy. An update that arrives in between stops here.
        if (listView == null) {
            return;
        }
        titleView.setText(info.video.title);
        introView.setText(info.video.brief);
        // Each render sends a new series request. The reply is handed to SeriesResultConsumer on
        // the FutureUtils executor, and whenComplete attaches the FutureUtils exception handler to
        // the chain.
        videoApi.querySeriesDetail(new VideoV012API.SeriesId(info.video.video_series_id))
                .thenAcceptAsync(SeriesResultConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
        listView.setOnItemClickListener(ItemClickListener.create(this));
        bottomHolder.setBottomBarVisible(info.isRegistered());
        bottomHolder.bind(info, actionListener);
    }

    void onSeriesLoaded(SingleResult info) {
        // The result is cast to VideoSeriesInfo, so the reply must carry that type.
        videoList = ((VideoSeriesInfo) info.getResult()).video_list;
        adapter.setItems(videoList);
    }

    void onVideoItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the header view
        if (position > 0) {
            // Example: the header is at position 0, so a tap on position 3 picks videoList index
            // 2, the third video.
            VideoInfo.Video item = videoList.get(position - 1);
            // A video whose open time has not yet passed ignores the tap. Otherwise it is marked
            // as opened, the list is redrawn to show that, and the activity, which must be a
            // FeaturedCourseActivty, is told which video was chosen.
            if (DateUtils.isPast(item.open_time)) {
                videoStateStore.putValue(item.id, true);
                adapter.notifyDataSetChanged();
                ((FeaturedCourseActivty) getActivity()).onCourseSelected(item);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This sets listView back to null, which showInfo checks before rendering.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoObservable.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // This works the same way as in FeaturedIntroFragment: a VideoInfo argument is used
        // directly, and anything else makes it fall back to fetchObject.
        VideoInfo info = arg instanceof VideoInfo ? (VideoInfo) arg : videoObservable.fetchObject();
        showInfo(info);
    }
}
