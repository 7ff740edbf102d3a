/*
 * Shows the intro page for one featured course: the expert's profile, the course title, the course
 * and expert blurbs, and a bottom bar wired to the host activity's action listener. The host
 * activity supplies a CallableObservable of VideoInfo and an ActionListener. onCreate subscribes
 * this fragment to that observable, and onDestroy unsubscribes it. The first render uses the
 * VideoInfo passed in the fragment arguments. Each later notification from the observable
 * re-renders through update and the same showInfo path.
 */
package com.calnolor.android.ui.main.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ui.common.ResultSource;
import com.calnolor.android.ui.main.course.adapter.CourseBottomHolder;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;
import com.calnolor.android.ui.main.video.fragment.VideoChatFragment;
import com.calnolor.android.utils.CallableObservable;
import com.calnolor.android.view.ExpandText;
import com.umeng.analytics.MobclickAgent;

import java.util.Observable;
import java.util.Observer;

public class FeaturedIntroFragment extends Fragment implements Observer {

    /**
     * These views are filled by ButterKnife.bind in onCreateView and stay null until then, so
     * nothing may touch them before the view exists.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvea_course_intro)
    ExpandText tveaCourseIntro;
    @BindView(R.id.tvea_expert_intro)
    ExpandText tveaExpertIntro;

    private CallableObservable<VideoInfo> videoObservable;
    private VideoChatFragment.ActionListener actionListener;
    private CourseBottomHolder bottomHolder;
    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws IllegalStateException if the activity is not a ResultSource, if createSource
        // returns null, or if the activity is not an ActionListener. Every later method assumes
        // both fields are non-null.
        FragmentActivity activity = getActivity();
        if (activity instanceof ResultSource) {
            videoObservable = ((ResultSource) activity).createSource();
        }
        if (videoObservable == null) {
            throw new IllegalStateException("Your Activity Must implement HasObservable interface");
        }

        if (activity instanceof VideoChatFragment.ActionListener) {
            actionListener = (VideoChatFragment.ActionListener) activity;
        }

        if (actionListener == null) {
            throw new IllegalStateException("Your Activity Must implement ActionListener interface");
        }
        // Paired with deleteObserver in onDestroy so that the shared observable stops calling this
        // fragment once it is destroyed.
        videoObservable.addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoObservable.deleteObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_featured, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must hold a VideoInfo under "video_info". The bottom holder is built here
        // because it needs the inflated root view, and showInfo uses it straight away.
        final VideoInfo info = (VideoInfo) getArguments().getSerializable("video_info");
        bottomHolder = new CourseBottomHolder(rootView, getActivity());
        showInfo(info);
    }

    private void showInfo(VideoInfo info) {
        // A new UserInfoViewHolder is made on every render and fills the expert block inside the
        // root view from expert_info.
        new UserInfoViewHolder(rootView).bind(info.expert_info);
        tvTitle.setText(info.video.title);
        tveaCourseIntro.setText(info.video.brief);
        tveaExpertIntro.setText(info.video.creator_brief);
        // The bottom bar is shown only when info.isRegistered() is true.
        bottomHolder.setBottomBarVisible(info.isRegistered());
        bottomHolder.bind(info, actionListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The analytics event is logged every time the page becomes visible to the user, and never
        // when it is hidden.
        if (isVisibleToUser) {
            MobclickAgent.onEvent(getActivity(), "ryb_jt_jingxuan_jieshao");
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // When notifyObservers passes a VideoInfo, that object is rendered. For any other
        // argument, including null from a bare notifyObservers(), the latest value is pulled with
        // fetchObject.
        VideoInfo info = arg instanceof VideoInfo ? (VideoInfo) arg : videoObservable.fetchObject();
        showInfo(info);
    }
}
