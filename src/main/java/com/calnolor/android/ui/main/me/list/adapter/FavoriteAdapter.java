/*
 * Lists a user's favorites in a swipe-menu RecyclerView, with one extra row at the end acting as a
 * load-more footer. getItemViewType maps each FavoriteDetail to a type code: 0 post, 1 question
 * case, 2 video, 3 deleted resource, and 4 for the footer at position favorites.size(). The same
 * codes pick the layout in onCreateContentView and the holder in onCompatCreateViewHolder. Binding
 * the footer calls the LoadMoreListener, while other rows are filled according to the detail's
 * subclass. The deleted check comes first in both type mapping and binding, so a deleted item uses
 * the deleted layout whatever its subclass.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.loadmore.LoadMoreViewHolder;
import app.util.loadmore.NoMoreViewHolder;

import com.media.permission.ToastHelper;
import com.calnolor.android.R;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.FavoriteDetail;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ui.main.course.FeaturedCourseActivty;
import com.calnolor.android.ui.main.video.adapter.VideoHolder;
import com.calnolor.android.utils.ListUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class FavoriteAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    /**
     * One footer holder shared by every footer row; it is built lazily in onCreateContentView and
     * handed back by onCompatCreateViewHolder.
     */
    private LoadMoreViewHolder loadMoreHolder;
    private LoadMoreListener loadMoreListener;
    /**
     * Kept as passed in and read directly by getItemViewType and getItemCount, so its size decides
     * where the footer row falls.
     */
    private List<? extends FavoriteDetail> favorites;

    public FavoriteAdapter(List<? extends FavoriteDetail> favorites, LoadMoreListener loadMoreListener) {
        this.favorites = favorites;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // Post and question-case favorites share one layout and one holder class.
            case 0:
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_favorite_question, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lv_video, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_favorite_has_delete, parent, false);
                break;
            case 4:
                // the load-more footer is created once and detached from any previous parent before reuse
                if (loadMoreHolder == null) {
                    loadMoreHolder = new NoMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_more, parent, false));
                }
                view = loadMoreHolder.itemView;
                // A view can have only one parent, so the shared footer view must leave its old
                // parent before it is attached again.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                break;
            default:
                throw new IllegalStateException("未知的视图类型");
        }
        return view;
    }

    /**
     * For type 4 this returns the footer holder created in onCreateContentView, which stays null
     * until that has built it.
     */
    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View itemView, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
            case 1:
                holder = new FavoriteViewHolder(itemView);
                break;
            case 2:
                holder = new VideoHolder(itemView);
                break;
            case 3:
                holder = new FavoriteHasDeleteViewHolder(itemView);
                break;
            case 4:
                holder = loadMoreHolder;
                break;
            default:
                throw new IllegalStateException("未知的视图类型");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Each bind of the footer row triggers a load-more request with the shared footer holder;
        // the footer has no data item to bind.
        if (holder instanceof LoadMoreViewHolder) {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(loadMoreHolder);
            }
            return;
        }

        final FavoriteDetail detail = favorites.get(position);
        // Deleted items only get hint text on the FavoriteHasDeleteViewHolder chosen for type 3,
        // and the text depends on isVideo.
        if (RYApiUti.isTrue(detail.resource_del_flag)) {
            ((FavoriteHasDeleteViewHolder) holder).hintTextView.setText(detail.isVideo() ? "该视频已被删除" : "该帖子案例已删除");
        } else if (detail instanceof FavoriteDetail.FavoriteVideoDetail) {
            VideoHolder videoHolder = (VideoHolder) holder;
            videoHolder.bind(((FavoriteDetail.FavoriteVideoDetail) detail).resource_detail);
            videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    // Starting the course screen needs an Activity, so a click from any other
                    // context does nothing.
                    if (context instanceof Activity) {
                        VideoInfo.Video videoInfo = ((FavoriteDetail.FavoriteVideoDetail) detail).resource_detail.video;
                        if (videoInfo.isOffShelve()) {
                            ToastHelper.showCenteredToast("该课程已结束！", v.getContext());
                        } else {
                            // The third argument is true when the video has no series id.
                            FeaturedCourseActivty.start((Activity) context, videoInfo.id, videoInfo.video_series_id == null, false);
                        }
                    }
                }
            });
        } else if (detail instanceof FavoriteDetail.FavoritePostDetail) {
            ((FavoriteViewHolder) holder).bind(((FavoriteDetail.FavoritePostDetail) detail).resource_detail);
        } else if (detail instanceof FavoriteDetail.FavoriteQuestionCaseDetail) {
            ((FavoriteViewHolder) holder).bind(((FavoriteDetail.FavoriteQuestionCaseDetail) detail).resource_detail);
        } else {
            // Mirrors the final throw in getItemViewType, which has already rejected any item of
            // another subclass.
            throw new IllegalStateException("未知的视图类型");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three favorites, positions 0 to 2 are items and position 3 is the footer, type 4,
        // matching a count of 4.
        if (position == favorites.size()) {
            return 4;
        }

        FavoriteDetail detail = favorites.get(position);
        if (RYApiUti.isTrue(detail.resource_del_flag)) {
            return 3;
        } else if (detail instanceof FavoriteDetail.FavoritePostDetail) {
            return 0;
        } else if (detail instanceof FavoriteDetail.FavoriteQuestionCaseDetail) {
            return 1;
        } else if (detail instanceof FavoriteDetail.FavoriteVideoDetail) {
            return 2;
        }

        throw new IllegalStateException("未知的视图类型");
    }

    @Override
    public int getItemCount() {
        // one extra row for the load-more footer
        return ListUtils.size(favorites) + 1;
    }


    /**
     * Implemented by the screen that loads further favorites; it receives the shared footer
     * holder.
     */
    public interface LoadMoreListener {
        void onLoadMore(LoadMoreViewHolder holder);
    }
}
