package com.calnolor.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.bean.Supplementary;
import com.calnolor.android.ui.common.viewholders.VideoLayoutViewHolder;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.UrlSchemeUtil;
import com.calnolor.android.utils.ViewUtils;
import com.calnolor.android.view.PicturePagerAdapter.ViewHolder;
import ldk.util.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 病程资料图片预览PopupWindow
 */
public class SupplementaryPicturePopup extends BasePicturePopup {
    private static final String TAG = "SupplementaryPictureShowPop";

    // 所有的图片集合
    private SparseArray<String> pictureUrls = new SparseArray<>();
    // 每张图片的索引在其分组中的位置
    private SparseIntArray indexInGroup = new SparseIntArray();
    // 每张图片的索引对应的分组索引 （0为初始资料）
    private SparseIntArray groupIndex = new SparseIntArray();
    // 每张图片的索引对应的分组中的大小
    private SparseIntArray groupSize = new SparseIntArray();
    // 每个分组第一张资料在整个列表中的位置
    private SparseIntArray groupStartIndex = new SparseIntArray();

    private int itemCount;    //数据数量
    /**
     * Flat index requested by showPicture, or -1; bindViewHolder checks it once to run
     * onPageSelected for that page and then resets it.
     */
    private int currentIndex = -1;

    /**
     * Single video player shared by all pages, created on the first play and re-attached to
     * whichever page plays next.
     */
    private VideoLayoutViewHolder videoViewHolder;

    /**
     * Created on the constructing thread and used only to delay onPageSelected for the page that
     * showPicture opened.
     */
    private Handler handler = new Handler();

    public SupplementaryPicturePopup(Context context) {
        super(context);
    }

    /**
     * The maps are written with put and are not cleared first, so indices at or above the new
     * itemCount keep earlier values but fall outside getCount.
     */
    public void setData(@Nullable List<String> initVideos, @Nullable List<String> initImages, @Nullable List<Supplementary> supplementaries) {
        List<String> list = new ArrayList<>();  //视频返回List<String>,前缀video://
        if (initVideos != null) {
            for (String video : initVideos) {
                list.add("video://" + video);
            }
        }

        if (initImages != null) {
            list.addAll(initImages);
        }

        int index = 0;

        // Group 0 is the initial material. With 2 videos and 3 images, indices 0 to 4 all get
        // groupIndex 0 and groupSize 5, and indexInGroup equals the flat index.
        int initSize = list.size();
        groupStartIndex.put(0, 0);
        for (String url : list) {
            pictureUrls.put(index, url);
            indexInGroup.put(index, index);
            groupIndex.put(index, 0);
            groupSize.put(index, initSize);

            index++;        //返回的图片,视频分别+1
        }
        if(supplementaries!=null) {
            // The loop variable shadows the groupIndex field, which is why the field is reached
            // through SupplementaryPicturePopup.this below.
            for (int groupIndex = 0; groupIndex < supplementaries.size(); groupIndex++) {
                // Supplementary batches become groups 1, 2 and so on, each starting at the running
                // flat index. With 5 initial items and a first batch of 2, group 1 starts at 5 and
                // covers 5 to 6, and the next group starts at 7. An empty batch gets the same
                // start as the group after it.
                groupStartIndex.put(groupIndex + 1, index);
                Supplementary supplementary = supplementaries.get(groupIndex);

                List<String> videos = new ArrayList<>();
                if (supplementary.video_list != null) {
                    for (String video : supplementary.video_list) {
                        videos.add("video://" + video);
                    }
                }

                if (supplementary.image_list != null) {
                    videos.addAll(supplementary.image_list);
                }

                int itemSize = videos.size();
                for (int i = 0; i < videos.size(); i++) {
                    String url = videos.get(i);

                    pictureUrls.put(index, url);
                    indexInGroup.put(index, i);
                    SupplementaryPicturePopup.this.groupIndex.put(index, groupIndex + 1);
                    groupSize.put(index, itemSize);

                    index++;
                }
            }
        }

        // itemCount is the total over all groups and is what getCount reports;
        // notifyDataSetChanged makes the pager rebind with the new maps.
        itemCount = index;
        adapter.notifyDataSetChanged();
    }


    /**
     * 显示视频资料弹窗
     *
     * @param hostView       宿主View，用于取得当前window的Token。
     * @param groupPosition  点击的是第几个图片或视频组（从0开始，病程病史资料，历次补充资料1，历次补充资料2...）
     * @param positionInPage 在视频/图片组中的第几张（从0开始）
     */
    public void showPicture(View hostView, int groupPosition, int positionInPage) {
        Logger.verbose(TAG, "show, and index is %d, and position is %d", groupPosition, positionInPage);

        // dataIndex是在整个list中的位置
        int dataIndex = groupStartIndex.get(groupPosition) + positionInPage;
        //暂停音乐
        ServiceProvider.getMusicPlayerHelper(hostView.getContext()).pauseMusic();
        // With group 1 starting at 5, positionInPage 1 gives dataIndex 6. A group number never put
        // in setData reads as 0, so positionInPage is then used as a flat index. Setting
        // currentIndex before showing lets bindViewHolder run onPageSelected for this page once it
        // is bound.
        pager.setCurrentItem(dataIndex);
        currentIndex = dataIndex;
        showPopup(hostView);
    }

    @Override
    protected int getCount() {
        return itemCount;
    }

    /**
     * The shared player is released after the base class handles the click; the close area on each
     * page routes here too.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (videoViewHolder != null) {
            videoViewHolder.release();
        }
    }

    /**
     * Resets a possibly reused page to its loading state, then fills it as a video cover or a
     * Glide image depending on the URL prefix.
     */
    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.container.setBackgroundResource(android.R.color.transparent);
        viewHolder.loadingView.setVisibility(View.VISIBLE);
        viewHolder.errorView.setVisibility(View.GONE);

        // 添加对Index的tag，如果在回调之前被清理重用，则tag将会被修改.
        viewHolder.loadingView.setTag(position);

        // 确认视频播放状态是隐藏
        viewHolder.playingMask.setVisibility(View.GONE);

        // Tapping the close area acts like a click on the pager, so the overridden onClick also
        // releases the video player.
        viewHolder.closeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.verbose(TAG, "视频大图界面， 点击关闭");
                SupplementaryPicturePopup.this.onClick(pager);
            }
        });

        // position must be below itemCount, because a missing entry gives null and startsWith
        // would then throw.
        String url = pictureUrls.get(position);
        if (url.startsWith("video://")) {
            viewHolder.videoLayout.setVisibility(View.VISIBLE);
            viewHolder.photoLayout.setVisibility(View.GONE);

            String realPath = url.substring("video://".length());
            RequestOptions options = new RequestOptions();
            options.fitCenter();
            ImageLoader.loadVideoThumbnail(viewHolder.videoViews.ivVideoCover, realPath, options);
            // The play button passes this page's position to onVideoPlayClicked, which starts the
            // shared player.
            viewHolder.videoViews.ivVideoPlay.setOnClickListener(PictureClickListener.create(this, position));
        } else {
            viewHolder.videoLayout.setVisibility(View.GONE);
            viewHolder.photoLayout.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(url)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return onReady((Drawable) resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            // On failure the spinner is swapped for the error view; returning
                            // false leaves the target handling to Glide.
                            viewHolder.loadingView.setVisibility(View.GONE);
                            viewHolder.errorView.setVisibility(View.VISIBLE);
                            return false;
                        }

                        // Returning false lets Glide put the drawable into photoView itself.
                        public boolean onReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            viewHolder.loadingView.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(viewHolder.photoView);
        }

        // Only the page first opened by showPicture gets here, and resetting currentIndex stops a
        // later rebind of the same page from repeating this. onPageSelected then runs 600 ms after
        // this bind, so the title and auto-play for the opened page come after its view has been
        // filled.
        if (currentIndex == position) {
            currentIndex = -1;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SupplementaryPicturePopup.this.onPageSelected(position);
                }
            }, 600);
        }
    }

    void onVideoPlayClicked(int position, View v) {
        // hide play icon for a while
        ViewUtils.hideForDelay(v, 1500);
        // playVideo looks for the page on screen; if that page is not among the pager's children,
        // nothing plays.
        playVideo(position);
    }

    /**
     * Finds the page for this index by matching the Integer tag that bindViewHolder put on
     * loadingView, so a page recycled for another index is skipped.
     */
    private void playVideo(int playVideoIndex) {
        String url = pictureUrls.get(playVideoIndex);
        if (url != null && url.startsWith("video://")) {
            String realPath = url.substring("video://".length());


            Logger.verbose(TAG, "playVideoIndex and position is %d, and realPath is %s", playVideoIndex, realPath);
            // Created once against the pager, with frame ratio -1 and sound enabled, and reused
            // for every later video.
            if (videoViewHolder == null) {
                videoViewHolder = new VideoLayoutViewHolder(pager);
                videoViewHolder.setFrameRatio(-1);
                videoViewHolder.setSoundEnabled(true);
            }

            for (int i = 0; i < pager.getChildCount(); i++) {
                View view = pager.getChildAt(i);
                Object tag = view.getTag();
                if (tag instanceof ViewHolder) {
                    ViewHolder imageViewHolder = (ViewHolder) tag;
                    Object obj = imageViewHolder.loadingView.getTag();
                    if (obj instanceof Integer && playVideoIndex == (int) obj) {
                        Logger.verbose(TAG, "playVideoIndex, and find imageViewHolder");
                        // The page is darkened and its mask shown before the player's controls and
                        // video view are moved into this page.
                        imageViewHolder.container.setBackgroundResource(R.color.black80);
                        imageViewHolder.playingMask.setVisibility(View.VISIBLE);

                        // video play 期间，view显示顺序从低到高分别是：videoView, playMask, controlHolder
                        videoViewHolder.bindControlHolder(imageViewHolder.controlHolder);
                        videoViewHolder.attachTo(imageViewHolder.videoContainer);

                        // The indicator stays hidden during playback; onPageSelected makes it
                        // visible again.
                        indicatorLayout.setVisibility(View.INVISIBLE);
                        videoViewHolder.playUrl(UrlSchemeUtil.toHttpUrl(realPath), false);
                    }
                }
            }
        }
    }

    /**
     * The title reads position plus one over the total, with a batch suffix for supplementary
     * items: flat index 6 in group 1 of 12 items gives "7/12 (补充1)". The previous video is
     * released on every page change, and a video page is auto-played by clicking its play button,
     * which goes through onVideoPlayClicked.
     */
    @Override
    public void onPageSelected(final int position) {
        int groupIndexValue = SupplementaryPicturePopup.this.groupIndex.get(position);
        String suffix = groupIndexValue > 0 ? " (补充" + groupIndexValue + ")" : "";

        titleText.setText((position + 1) + "/" + itemCount + suffix);
        indicatorLayout.setVisibility(View.VISIBLE);

        if (videoViewHolder != null) {
            videoViewHolder.release();
        }

        String url = pictureUrls.get(position);
        if (url != null && url.startsWith("video://")) {
            Logger.verbose(TAG, "是View视图， 自动播放");
            // If no holder is found for this position, auto-play is skipped and music is not
            // paused.
            ViewHolder holder = adapter.findViewHolder(position);
            if (holder != null) {
                ServiceProvider.getMusicPlayerHelper(context).pauseMusic();
                holder.videoViews.ivVideoPlay.performClick();
            }
        }
    }
}
