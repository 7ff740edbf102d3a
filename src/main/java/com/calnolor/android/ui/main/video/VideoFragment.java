/*
 * Hosts the video and expert tabs in a ViewPager and opens search or the filter popup from the
 * header icons. The page-change listener tracks which tab is shown; that flag is passed to
 * SearchVideoActivity and also hides the filter icon on the expert tab. Filter data is fetched
 * once as a chain of three CommonAPI requests whose lists are cached in fields, after which the
 * popup is built and reused. The popup's selection is posted as a VideoRequest on the default
 * EventBus.
 */
package com.calnolor.android.ui.main.video;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.application.AppComponentProvider;
import retrofit2.Retrofit;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.CommonAPI;
import com.calnolor.android.ryapi.VideoAPI;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.main.video.fragment.ExpertPageFragment;
import com.calnolor.android.ui.main.video.fragment.VideoPageFragment;
import com.calnolor.android.ui.main.video.popup.VideoFilterPopup;
import com.calnolor.android.view.flyco.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import javax.inject.Inject;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

public class VideoFragment extends Fragment {

    @BindView(R.id.sliding_fragment_video) SlidingTabLayout slidingFragmentVideo;
    @BindView(R.id.iv_video_filter) ImageView ivVideoFilter;
    @BindView(R.id.pager_fragment_video) ViewPager pagerFragmentVideo;
    @BindView(R.id.fragment_video) LinearLayout fragmentVideo;

    /**
     * Titles in pager order: index 0 is the video page, index 1 the expert page, matching
     * VideoPagerAdapter.
     */
    private final String[] tabTitles = new String[]{"视频", "专家"};
    private boolean expertTabSelected;
    private VideoFilterPopup filterPopup;
    private List<String> brandList;
    private List<String> categoryList;
    private List<String> partList;
    private CommonAPI commonApi;
    @Inject Retrofit retrofit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "ryb_video_pv");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to happen before retrofit is used on the next line.
        AppComponentProvider.getComponent(getActivity()).inject(this);
        commonApi = retrofit.create(CommonAPI.class);
        pagerFragmentVideo.setAdapter(new VideoPagerAdapter(getChildFragmentManager()));
        slidingFragmentVideo.setViewPager(pagerFragmentVideo, tabTitles);
        pagerFragmentVideo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the expert tab: the filter icon is hidden there, and the flag picks
                // expert mode for search.
                ivVideoFilter.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
                expertTabSelected = position == 1;
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), position == 0 ? "ryb_video_video" : "ryb_video_expert");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.iv_video_search, R.id.iv_video_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_video_search:
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "ryb_video_search");
                Intent intent = new Intent(getActivity(), SearchVideoActivity.class);
                intent.putExtra("isExpertSelcted", expertTabSelected);
                startActivity(intent);
                break;
            case R.id.iv_video_filter:
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "ryb_video_filter");
                // The popup is built only after all three lists have loaded; until then the icon
                // is disabled so a second tap cannot start a parallel load.
                if (partList == null || brandList == null || categoryList == null) {
                    ivVideoFilter.setEnabled(false);
                    loadFilterData();
                } else {
                    filterPopup.show(fragmentVideo);
                }
                break;
        }
    }

    // Requests device categories, parts and brand names one after another, then opens the filter popup.
    public void loadFilterData() {
        // Each step runs on FutureUtils' executor; whenCompleteAsync re-enables the icon whether
        // the chain succeeded or failed, and the final whenComplete passes failures to
        // FutureUtils.exceptionHandler().
        commonApi.getDeviceCategory()
                .thenComposeAsync(this::onPartListResult, FutureUtils.getExecutor())
                .thenComposeAsync(this::onBrandListResult, FutureUtils.getExecutor())
                .thenAcceptAsync(this::showFilterPopup, FutureUtils.getExecutor())
                .whenCompleteAsync(this::onFilterLoadDone, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * Stores the first response's list in partList and returns the getPart request as the next
     * stage; on error it shows a toast and completes with null.
     */
    CompletionStage<ListResult> onPartListResult(ListResult result) {
        CompletableFuture future;
        if (result.hasError()) {
            Toast.makeText(getActivity(), result.getError().getDesc(), Toast.LENGTH_SHORT).show();
            future = CompletableFuture.completedFuture(null);
        } else {
            partList = result.getList();
            future = commonApi.getPart();
        }
        return future;
    }

    /**
     * Stores the getPart response in brandList and chains getBrandName, with the same
     * toast-and-null handling on error.
     */
    CompletionStage<ListResult> onBrandListResult(ListResult result) {
        CompletableFuture future;
        if (result.hasError()) {
            Toast.makeText(getActivity(), result.getError().getDesc(), Toast.LENGTH_SHORT).show();
            future = CompletableFuture.completedFuture(null);
        } else {
            brandList = result.getList();
            future = commonApi.getBrandName();
        }
        return future;
    }

    /**
     * Stores the last response in categoryList, then builds the popup once; later taps reuse it
     * through onClick.
     */
    void showFilterPopup(ListResult result) {
        if (!result.hasError()) {
            categoryList = result.getList();
            filterPopup = new VideoFilterPopup(getActivity(), partList, brandList, categoryList, ivVideoFilter, VideoFragment::postFilterRequest);
            filterPopup.show(fragmentVideo);
        } else {
            Toast.makeText(getActivity(), result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static, so the popup holds no reference to this fragment; subscribers to VideoRequest on the
     * default EventBus receive the selection.
     */
    static void postFilterRequest(VideoAPI.VideoRequest request) {
        EventBus.getDefault().post(request);
    }

    /**
     * Called with either a result or an exception; both only undo the disable set in onClick.
     */
    void onFilterLoadDone(Void data, Throwable ex) {
        ivVideoFilter.setEnabled(true);
    }

    class VideoPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when it has no fragment for that position
            // yet.
            return position == 0 ? new VideoPageFragment() : new ExpertPageFragment();
        }

        @Override
        public int getCount() {
            // Must equal tabTitles.length so the tab strip and the pages line up.
            return 2;
        }
    }
}
