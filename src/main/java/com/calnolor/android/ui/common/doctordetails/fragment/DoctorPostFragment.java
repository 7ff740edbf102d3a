/*
 * Shows a paged, pull-to-refresh list of posts for the user in the "id" argument and opens a
 * post's detail screen on tap. onActivityCreated registers refresh and load-more listeners and
 * triggers the first refresh. Each load sends offset, pageSize and userId, then showPosts merges
 * the page into posts and advances offset. onLoadComplete stops both spinners. A refresh resets
 * offset to 0, so the next result replaces the list. The "role" argument only chooses which
 * analytics event a tap reports.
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
import com.calnolor.android.ryapi.PostRYAPI;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.request.LimitOffsetRequest;
import com.calnolor.android.ui.main.home.PostDetailActivity;
import com.calnolor.android.ui.main.me.list.adapter.MyPostAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 表示医生详情中的文章Fragment
 */

public class DoctorPostFragment extends Fragment {
    @BindView(R.id.lv_post)
    ListView lvPost;
    @BindView(R.id.refreshlayout_post)
    MaterialRefreshLayout refreshlayoutPost;
    @BindView(R.id.tv_post_null)
    TextView tvpostNull;

    private MyPostAdapter adapter;
    private int pageSize = 10;
    private int offset = 0;
    /**
     * Shared with MyPostAdapter; item clicks index into this same list.
     */
    private List<PostCommon.Post> posts = new ArrayList<>();
    private boolean isExpert;
    private String userId;
    @Inject Retrofit apiFactory;

    public DoctorPostFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post,null);
        ButterKnife.bind(this, view);
        AppComponentProvider.getComponent(getActivity()).inject(this);

        userId = getArguments().getString("id");
        // The "role" argument must be present, because equals is called on the value returned for
        // it.
        isExpert = getArguments().getString("role").equals("expert");
        adapter = new MyPostAdapter(posts, getActivity());
        lvPost.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshlayoutPost.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {

            // 下拉刷新
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Makes showPosts clear the old posts before adding the new page.
                offset = 0;
                loadPosts();
            }

            // 上拉加载更多
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Keeps offset, so the request continues after the posts already shown.
                loadPosts();
            }
        });
        // ListView supports item clicks directly, unlike the RecyclerView-based sibling fragments.
        lvPost.setOnItemClickListener(this::onPostItemClicked);
        refreshlayoutPost.autoRefresh();
    }

    void onPostItemClicked(AdapterView<?> adapterView, View view, int position, long l){
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), isExpert? "ryb_mypage_expert_postlist" : "ryb_mypage_postlist_click");
        // position is used as an index into posts, the list the adapter was built with.
        PostDetailActivity.start(getActivity(),posts. get(position).id);
    }

    private void loadPosts() {
        // showPosts runs on the FutureUtils executor, and onLoadComplete runs after it whether it
        // succeeded or threw.
        apiFactory.create(PostRYAPI.class)
                .queryAllPost(new LimitOffsetRequest(offset,pageSize,userId))
                .thenAcceptAsync(this::showPosts, FutureUtils.getExecutor())
                .whenCompleteAsync(this::onLoadComplete, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void showPosts(ListResult<PostCommon.Post> postListResult) {
        // On an error only a toast is shown; posts and offset are kept.
        if(postListResult.hasError()) {
            Toast.makeText(getActivity(), postListResult.getError().getDesc(),
                    Toast.LENGTH_SHORT).show();
        } else {
            if (offset == 0) {
                posts.clear();
            }
            // With a null or empty page, offset does not move and the empty view reflects the
            // existing list.
            if (postListResult.getList() != null &&
                    postListResult.getList().size() > 0) {
                posts.addAll(postListResult.getList());
                // For example, with offset 10 and a 7-item page, offset becomes 17.
                offset += postListResult.getList().size();
                com.orhanobut.logger.Logger.d("size=="+ postListResult.getList().size()+"  offset=="+offset);
            }
            adapter.setItems(posts);
            // Visible only when no posts are loaded at all.
            tvpostNull.setVisibility(posts.size()== 0 ? View.VISIBLE : View.GONE);
        }
    }

    // 结束刷新和加载更多
    void onLoadComplete(Void aVoid, Throwable throwable) {
        // One callback ends both kinds of load, so both spinners are stopped.
        refreshlayoutPost.finishRefresh();
        refreshlayoutPost.finishLoadMore();
    }
}
