/*
 * Shows a user's posts as a paged list of 10 per request, loaded by offset, with refresh and
 * load-more inherited from RefreshFragment. The arguments give the user id, an expert flag and
 * whether the list sits in a doctor detail screen; createArguments builds them for the signed-in
 * user with that flag false. The flag picks the empty-view text and gates the click analytics
 * event. When the flag is false, it also adds a share button that opens the post type menu.
 * Replies go through PostListSuccessConsumer to onPostsLoaded and then through
 * PostListErrorConsumer to onLoadError.
 */
package com.calnolor.android.ui.common.doctordetails.lists;

import retrofit2.Retrofit;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.ryapi.PostRYAPI;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.request.LimitOffsetRequest;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.main.home.PostDetailActivity;
import com.calnolor.android.ui.main.me.list.adapter.PostCommonAdapter;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.ui.quiz.popup.PostTypeMenu;
import com.calnolor.android.utils.ListUtils;

import com.umeng.analytics.MobclickAgent;


import java.util.ArrayList;
import java.util.List;

public class PostListFragment extends RefreshFragment {
    public static final String IS_FROM_DOCTOR_DETAIL = "is_from_doctor_detail";

    private List<PostCommon.Post> posts = new ArrayList<>();
    private PostCommonAdapter postAdapter;
    private String userId;
    private boolean isExpert;
    /**
     * Defaults to true, and onCreate reads the argument with true as its fallback. Only arguments
     * that set it false, such as those from createArguments, select the variant with the share
     * button.
     */
    private boolean fromDoctorDetail = true;

    public static Bundle createArguments(Context context) {
        UserManager userManager = ServiceProvider.getUserManager(context);
        Bundle arguments = new Bundle();
        arguments.putString("user_id", userManager.getUserId());
        arguments.putBoolean("is_expert", userManager.getUser().isExpert());
        // Selects the me_not_has_post empty text and the share button.
        arguments.putBoolean(IS_FROM_DOCTOR_DETAIL, false);
        return arguments;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getArguments().getString("user_id");
        isExpert = getArguments().getBoolean("is_expert");
        fromDoctorDetail = getArguments().getBoolean(IS_FROM_DOCTOR_DETAIL, true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        postAdapter = new PostCommonAdapter(posts);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupAdapter(postAdapter);
        if (fromDoctorDetail) {
            emptyView.setContent(R.mipmap.post_null, R.string.not_has_post);
        } else {
            emptyView.setContent(R.mipmap.post_null, R.string.me_not_has_post);
            emptyView.addButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostTypeMenu.showPostTypeMenu(false, getActivity(), emptyView);
                }
            }, "去分享");
        }

        postAdapter.setListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // 埋点统计
                if (fromDoctorDetail) {
                    MobclickAgent.onEvent(getActivity(), isExpert ? "ryb_mypage_expert_postlist" : "ryb_mypage_postlist_click");
                }
                // Opens the post at the clicked position by its id, so the adapter rows must line
                // up one-to-one with posts.
                int adapterPosition = holder.getAdapterPosition();
                PostDetailActivity.start(getActivity(), posts.get(adapterPosition).id);
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadPosts(true);
    }

    @Override
    public void onLoadMore() {
        loadPosts(false);
    }

    private void loadPosts(boolean refresh) {
        Retrofit service = ServiceProvider.getRetrofit(getActivity());
        int limit = 10;
        // Example: with 30 posts shown, load-more asks for offset 30 and limit 10.
        int offset = refresh ? 0 : posts.size();
        enableLoadMore(true);
        // No-more is cleared before each request; onPostsLoaded sets it again when a page comes
        // back short.
        adapter.setNoMore(false);

        LimitOffsetRequest bean = new LimitOffsetRequest(offset, limit, userId);
        service.create(PostRYAPI.class)
                .queryAllPost(bean)
                .thenAcceptAsync(PostListSuccessConsumer.create(this, refresh, limit), FutureUtils.getExecutor())
                .whenCompleteAsync(PostListErrorConsumer.create(this), FutureUtils.getExecutor());
    }

    void onPostsLoaded(boolean refresh, int limit, ListResult<PostCommon.Post> listResult) {
        if (listResult.hasError()) {
            Toast.makeText(getActivity(), listResult.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            if (refresh) {
                posts.clear();
            }
            List<PostCommon.Post> list = listResult.getList();
            // Rows are appended before the short-page check. With limit 10, a reply of 4 rows
            // appends 4 and sets no-more, while a reply of 10 leaves load-more on.
            int size = ListUtils.size(list);
            if (size > 0) {
                posts.addAll(list);
            }
            if (size < limit) {
                adapter.setNoMore(true);
            }
            postAdapter.notifyDataSetChanged();
        }
    }

    void onLoadError(Void aVoid, Throwable e) {
        // Runs after every load; the last argument tells showResult whether posts is null or
        // empty.
        showResult(aVoid, e, ListUtils.isNullOrEmpty(posts));
    }
}
