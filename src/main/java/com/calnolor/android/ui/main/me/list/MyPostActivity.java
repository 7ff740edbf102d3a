/*
 * Shows the user's posts in a pull-to-refresh list, fetched one page at a time through PostRYAPI.
 * Pulling down resets offset to 0 and reloads from the start, while pulling up asks for the next
 * page from the current offset. Each response reaches onPostsLoaded on FutureUtils' executor,
 * which updates the shared posts list, the adapter and the empty-state label; onLoadFinished then
 * stops the spinners. onCreate must bind the views and inject serviceFactory before autoRefresh
 * starts the first load.
 */
package com.calnolor.android.ui.main.me.list;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.application.AppComponentProvider;
import retrofit2.Retrofit;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.calnolor.android.R;
import com.calnolor.android.ryapi.PostRYAPI;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.request.LimitOffsetRequest;
import com.calnolor.android.ui.main.home.PostDetailActivity;
import com.calnolor.android.ui.main.me.list.adapter.MyPostAdapter;


import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyPostActivity extends Activity {

    @BindView(R.id.lv_my_post_answer)
    ListView lvMyPostAnswer;
    @BindView(R.id.refreshlayout_my_post_answer)
    MaterialRefreshLayout refreshlayoutMyPostAnswer;
    @BindView(R.id.tv_mypost_null)
    TextView tvMypostNull;

    private MyPostAdapter adapter;
    /**
     * pageSize is the limit sent with every request; offset counts the posts added so far, so it
     * is where the next page starts.
     */
    private int pageSize = 10;
    private int offset = 0;
    /**
     * The adapter is built over this same list, and click positions index into it.
     */
    private List<PostCommon.Post> posts = new ArrayList<>();

    @Inject
    Retrofit serviceFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);
        ButterKnife.bind(this);

        // Injection fills serviceFactory, which has to be set before autoRefresh below calls
        // loadPosts.
        AppComponentProvider.getComponent(this).inject(this);
        AppComponentProvider.getComponent(this).inject(this);

        refreshlayoutMyPostAnswer.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //下拉刷新
                offset = 0;
                loadPosts();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                //上拉加载更多
                loadPosts();
            }
        });
        lvMyPostAnswer.setOnItemClickListener(this::onPostClick);
        // Starts the first load as if the user had pulled down, with offset still 0.
        refreshlayoutMyPostAnswer.autoRefresh();

    }

    void onPostClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position maps straight into posts because the adapter shows that same list.
        PostDetailActivity.start(this, posts.get(position).id);
    }

    private void loadPosts() {
        // thenAcceptAsync runs onPostsLoaded only when the request succeeds. whenCompleteAsync
        // runs onLoadFinished in either case, so the spinners stop even after a failure. The last
        // handler gets any exception left in the chain.
        serviceFactory.create(PostRYAPI.class)
                .queryAllPost(new LimitOffsetRequest(offset, pageSize))
                .thenAcceptAsync(this::onPostsLoaded, FutureUtils.getExecutor())
                .whenCompleteAsync(this::onLoadFinished, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());

    }

    void onPostsLoaded(ListResult<PostCommon.Post> result) {
        if (result.hasError()) {
            Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            // The adapter is created once, on the first successful response, and reused after
            // that.
            if (adapter == null) {
                adapter = new MyPostAdapter(posts, this);
                lvMyPostAnswer.setAdapter(adapter);
            }
            // An offset of 0 means a refresh, so the old rows are dropped before the first page is
            // added. For example, after two pages offset is 20; a pull sets it to 0, the list is
            // cleared, and 10 new posts bring it back to 10.
            if (offset == 0) {
                posts.clear();
            }
            // A null or empty page leaves offset unchanged, so the next load-more asks for the
            // same offset again.
            if (result.getList() != null && result.getList().size() > 0) {
                posts.addAll(result.getList());
                offset += result.getList().size();
                com.orhanobut.logger.Logger.d(result.getList().size() + "  " + offset);
            }
            adapter.setItems(posts);
            tvMypostNull.setVisibility(posts.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    void onLoadFinished(Void r, Throwable thr) {
        // Both indicators are stopped because the same callback finishes refreshes and load-mores
        // alike.
        refreshlayoutMyPostAnswer.finishRefresh();
        refreshlayoutMyPostAnswer.finishLoadMore();
    }

}
