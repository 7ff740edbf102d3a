/*
 * Runs a debounced search for either videos or experts, chosen once from the launching intent, and
 * keeps a per-mode search history. Typing, the IME search key and history-tag taps all post the
 * single SearchTask through the handler, which reads the field and calls searchVideo or
 * searchExpert. Results come back through showVideoResult or showExpertResult, which fill the list
 * or show the no-result text. Opening a result records the query in SearchHistory and sets
 * hasSearched, so clearing the field later reloads the history tags.
 */
package com.calnolor.android.ui.main.video;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.application.AppComponentProvider;
import retrofit2.Retrofit;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calnolor.android.R;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.ryapi.VideoAPI;
import com.calnolor.android.ryapi.bean.Expert;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.common.doctordetails.DoctorDetailsActivity;
import com.calnolor.android.ui.main.video.adapter.ExpertAdapter;
import com.calnolor.android.ui.main.video.adapter.ListVideoAdapter;
import com.calnolor.android.view.flowlayout.FlowLayout;
import com.calnolor.android.view.flowlayout.TagAdapter;
import com.calnolor.android.view.flowlayout.TagFlowLayout;

import java.util.List;

import javax.inject.Inject;

public class SearchVideoActivity extends Activity {

    @BindView(R.id.et_video_search) EditText etVideoSearch;
    @BindView(R.id.iv_video_search_clear) ImageView ivVideoSearchClear;
    @BindView(R.id.flowlayout_video) TagFlowLayout flowlayoutVideo;
    @BindView(R.id.ll_video_search_history) LinearLayout llVideoSearchHistory;
    @BindView(R.id.tv_video_search_no_result) TextView tvVideoSearchNoResult;
    @BindView(R.id.lv_video_search) ListView lvVideoSearch;


    /**
     * Posts and cancels searchTask; because the same instance is always used, removeCallbacks
     * drops any pending run before a new one is queued.
     */
    private Handler handler = new Handler();
    private VideoAPI videoApi;
    @Inject Retrofit retrofit;
    private SearchHistory searchHistory;
    /**
     * Snapshot from searchHistory that backs the tag adapter; onTagClick indexes into it, so it
     * must be replaced together with the adapter in refreshHistory.
     */
    private List<String> historyList;
    private SearchTask searchTask = new SearchTask();
    private ListVideoAdapter videoAdapter;
    private List<VideoInfo> videoList;
    private ExpertAdapter expertAdapter;
    private List<Expert> expertList;
    /**
     * Fixed for the activity's lifetime, so only one of the two adapters is ever attached to
     * lvVideoSearch.
     */
    private boolean expertSelected;
    /**
     * Set when a result is opened, so that emptying the field afterwards reloads the history that
     * now includes that query.
     */
    private boolean hasSearched;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // retrofit must be injected before it is used to build videoApi below.
        AppComponentProvider.getComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_video);
        ButterKnife.bind(this);
        AppComponentProvider.getComponent(this).inject(this);

        DensityUtils.showSoftInput(etVideoSearch);
        videoApi = retrofit.create(VideoAPI.class);
        // The key must match the extra written by VideoFragment when it opens this screen.
        expertSelected = getIntent().getBooleanExtra("isExpertSelcted", false);
        // Separate history stores per mode, so expert and video queries don't mix.
        searchHistory = new SearchHistory(this, expertSelected ? "expert" : "video");
        etVideoSearch.setHint(expertSelected? getString(R.string.search_expert) : getString(R.string.search_video));

        refreshHistory();
        setListeners();
    }

    private void setListeners() {
        etVideoSearch.setOnEditorActionListener(this::onSearchAction);
        flowlayoutVideo.setOnTagClickListener(this::onTagClick);
        lvVideoSearch.setOnItemClickListener(this::onResultClick);
    }

    boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the search key is consumed; returning false for other actions leaves them to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            handler.removeCallbacks(searchTask);
            handler.postDelayed(searchTask, 300);
            handled = true;
        }
        return handled;
    }

    boolean onTagClick(View view, int position, FlowLayout parent) {
        // setText fires onTextChanged, which queues a 300 ms delayed search; the removeCallbacks
        // below cancels that so the search runs at once.
        etVideoSearch.setText(historyList.get(position));
        // Puts the cursor after the inserted history text.
        etVideoSearch.setSelection(historyList.get(position).length());
        handler.removeCallbacks(searchTask);
        handler.post(searchTask);
        return true;
    }

    @OnTextChanged(R.id.et_video_search)
    public void onTextChanged() {
        ivVideoSearchClear.setVisibility(etVideoSearch.length() > 0 ? View.VISIBLE : View.GONE);
        // History is shown only when the field is empty and there is at least one entry, e.g. text
        // "ab" with 3 entries hides it.
        llVideoSearchHistory.setVisibility(etVideoSearch.length() > 0 || historyList.size() == 0? View.GONE : View.VISIBLE);
        if (etVideoSearch.length() <= 0 && hasSearched) {
            refreshHistory();
            hasSearched = false;
        }
        if (etVideoSearch.length() == 0) {
            lvVideoSearch.setVisibility(View.GONE);
            tvVideoSearchNoResult.setVisibility(View.GONE);
        }
        // Every edit restarts a 300 ms delay, so typing "abc" quickly issues one search; an empty
        // field still posts the task, but SearchTask skips blank queries.
        handler.removeCallbacks(searchTask);
        handler.postDelayed(searchTask, 300);
    }

    void onResultClick(AdapterView<?> parent, View view, int position, long id) {
        com.umeng.analytics.MobclickAgent.onEvent(this, "ryb_video_search_result");
        if (expertSelected) {
            // position indexes the list from the latest result, which is the data currently in the
            // adapter.
            DoctorDetailsActivity.start(this, expertList.get(position).duser_id);
        } else {
            VideoDetailsActivity.start(this, videoList.get(position).video.id);
        }
        searchHistory.addHistory(etVideoSearch.getText().toString());
        hasSearched = true;
    }

    @OnClick({R.id.iv_video_search_clear, R.id.tv_video_search_cancel, R.id.iv_search_clear_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_video_search_clear:
                // Clearing goes through onTextChanged, which hides the result list and the
                // no-result text and may show history.
                etVideoSearch.setText("");
                break;
            case R.id.tv_video_search_cancel:
                finish();
                break;
            case R.id.iv_search_clear_history:
                // Shows a two-button dialog and hands it onClearHistoryClick to run when
                // confirmed.
                DialogUtils.showTwoButtonDialog(this, "确认删除所有历史记录？", "取消", "确定", null, this::onClearHistoryClick);
                break;
        }
    }

    void onClearHistoryClick(View view) {
        searchHistory.clearHistory();
        // Hides the panel directly; historyList itself is not reloaded here.
        llVideoSearchHistory.setVisibility(View.GONE);
    }

    private void searchExpert(String query) {
        // showExpertResult runs on FutureUtils' executor, and any failure in the chain is passed
        // to FutureUtils.exceptionHandler().
        videoApi.queryExpert(new VideoAPI.ExpertRequest(0, 40, query)).thenAcceptAsync(this::showExpertResult, FutureUtils.getExecutor()).whenComplete(FutureUtils.exceptionHandler());
    }

    void showExpertResult(ListResult result) {
        if (result.hasError()) {
            Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            expertList = result.getList();
            // An empty list hides the ListView and shows the no-result text; the adapter is left
            // untouched in that case.
            lvVideoSearch.setVisibility(expertList.size() == 0 ? View.GONE : View.VISIBLE);
            tvVideoSearchNoResult.setVisibility(expertList.size() == 0 ? View.VISIBLE : View.GONE);
            if (expertList.size() > 0) {
                // The adapter is created and attached once, then later results replace its items
                // through setItems.
                if (expertAdapter == null) {
                    expertAdapter = new ExpertAdapter(expertList, this);
                    lvVideoSearch.setAdapter(expertAdapter);
                } else {
                    expertAdapter.setItems(expertList);
                }
            }
        }
    }

    private void searchVideo(String query) {
        // Same request flow as searchExpert, but for videos and ending in showVideoResult.
        videoApi.queryVideo(new VideoAPI.VideoRequest(0, 40, query)).thenAcceptAsync(this::showVideoResult, FutureUtils.getExecutor()).whenComplete(FutureUtils.exceptionHandler());
    }

    void showVideoResult(ListResult result) {
        if (result.hasError()) {
            Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            videoList = result.getList();
            lvVideoSearch.setVisibility(videoList.size() == 0 ? View.GONE : View.VISIBLE);
            tvVideoSearchNoResult.setVisibility(videoList.size() == 0 ? View.VISIBLE : View.GONE);
            // Mirrors showExpertResult: the video adapter is created on the first non-empty result
            // and reused afterwards.
            if (videoList.size() > 0) {
                if (videoAdapter == null) {
                    videoAdapter = new ListVideoAdapter(videoList, this);
                    lvVideoSearch.setAdapter(videoAdapter);
                } else {
                    videoAdapter.setItems(videoList);
                }
            }
        }
    }

    public void refreshHistory() {
        // Reloads the stored entries and builds a fresh TagAdapter, inflating one item_flow_search
        // TextView per entry.
        historyList = searchHistory.getHistory();
        llVideoSearchHistory.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
        flowlayoutVideo.setAdapter(new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(SearchVideoActivity.this).inflate(R.layout.item_flow_search,
                        parent, false);
                tv.setText(o);
                return tv;
            }
        });
    }

    // Searches experts or videos for the trimmed input; posted through the handler to debounce typing.
    class SearchTask implements Runnable {
        @Override
        public void run() {
            // Trimming means input of only spaces counts as empty, so no search and no analytics
            // event is sent.
            String query = etVideoSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(query)) {
                com.umeng.analytics.MobclickAgent.onEvent(SearchVideoActivity.this, "ryb_video_search_submit");
                if (expertSelected) {
                    searchExpert(query);
                } else {
                    searchVideo(query);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending search so it cannot run against a destroyed activity.
        handler.removeCallbacks(searchTask);
    }
}
