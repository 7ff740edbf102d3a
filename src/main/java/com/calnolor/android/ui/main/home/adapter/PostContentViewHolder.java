/*
 * Fills one post-list row from either a post or an answer: bindPostDetails and bindAnswer each set
 * the user header and then share bindContent, which sets the text, tags and time, and chooses
 * between a single image, a three-column image grid and a video list. Clicks on images or videos
 * are turned into an index and passed to the popup set by setCallback, so a popup must be set
 * before clicks do anything. Grid clicks add the video count to the image index, while video
 * clicks use their own index. The video holder from setVideoViewHolder is handed to each new video
 * adapter during bindContent.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ryapi.bean.PostDetails;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ui.common.viewholders.VideoLayoutViewHolder;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.utils.TextViewUtils;
import com.calnolor.android.view.SpaceItemDecoration;
import com.calnolor.android.view.SupplementaryPicturePopup;
import com.calnolor.android.view.decoration.GridSpacingDecoration;
import com.calnolor.android.view.flowlayout.TagFlowLayout;
import com.calnolor.android.view.flowlayout.FlowLayout;
import com.calnolor.android.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the views of one row so they can be reused for another post or answer; each bind call
 * resets what a previous bind may have left.
 */
public class PostContentViewHolder {
    /**
     * The two image views and the video list are public so callers can reach them directly.
     */
    @BindView(R.id.iv_single_image) public ImageView ivSingleImage;
    @BindView(R.id.recyclerview) public RecyclerView recyclerView;
    @BindView(R.id.video_recycler_view) public RecyclerView videoRecyclerView;

    @BindView(R.id.tv_post_title) TextView tvPostTitle;
    @BindView(R.id.tv_post_text_content) TextView tvPostTextContent;
    @BindView(R.id.flowlayout_post) TagFlowLayout flowLayoutPost;
    @BindView(R.id.tv_more) TextView tvMore;
    @BindView(R.id.tv_time_post) TextView tvTime;
    @BindView(R.id.iv_type_icon) ImageView tvJingType;

    /**
     * Root view of the row, inflated here or passed in by the caller.
     */
    public View itemView;

    /**
     * Copied into each new video adapter in bindContent, so it must be set before binding to take
     * effect; it stays null until setVideoViewHolder is called.
     */
    private VideoLayoutViewHolder videoViewHolder;
    /**
     * Target of every image and video click; while it is null, clicks are ignored.
     */
    private SupplementaryPicturePopup picturePopup;
    /**
     * Shares the same root view and fills the user header.
     */
    private UserInfoViewHolder userInfoViewHolder;

    /**
     * Inflates without attaching to the parent, since the caller adds the view itself.
     */
    public PostContentViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_list, parent, false));
    }

    /**
     * The views must be bound before anything touches them. Decorations are added only here, once
     * per holder, because adding them again on each bind would stack the spacing. The grid has 3
     * columns with a spacing of 16, while the video list gets its layout manager later, in
     * bindContent.
     */
    public PostContentViewHolder(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);

        userInfoViewHolder = new UserInfoViewHolder(this.itemView);

        GridLayoutManager layoutManager = new GridLayoutManager(this.itemView.getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        GridSpacingDecoration gridSpacingItemDecoration = new GridSpacingDecoration(3, 16);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);


        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(16);
        videoRecyclerView.addItemDecoration(spaceItemDecoration);

    }

    public void setCallback(SupplementaryPicturePopup picturePopup) {
        this.picturePopup = picturePopup;
    }

    /**
     * 对外暴露的绑定方法，内部设置好界面内容数据
     */
    public void bindPostDetails(PostDetails postDetails) {
        UserInfo userInfo = postDetails.creator_info;
        userInfoViewHolder.bind(userInfo);
        PostCommon.Post post = postDetails.post;

        Resources resources = tvPostTitle.getResources();
        // The marker drawable is added to the title only when fine_flag is true; otherwise null
        // goes in and the title is plain text.
        final Drawable mJingDrawable = RYApiUti.isTrue(post.fine_flag) ? resources.getDrawable(R.drawable.xiangqing_jing) : null;

        // A null title clears the previous text, since this view may be reused.
        if (post.title != null) {
            tvPostTitle.setText(TextViewUtils.buildTextWithImages(mJingDrawable, null, post.title));
        } else {
            tvPostTitle.setText(null);
        }

        // Content binding is shared with bindAnswer, which passes the question instead of the
        // post.
        bindContent(post);
    }

    /**
     * The image count chooses the layout: 0 hides both image views, 1 shows the single image, and
     * 2 or more show the grid.
     */
    private void bindContent(PostCommon post) {
        tvPostTextContent.setText(post.getGenderAgeTextContent());
        int imageCount = ListUtils.size(post.image_list);
        int videoCount = ListUtils.size(post.video_list);
        if (imageCount == 0) {
            ivSingleImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else if (imageCount == 1) {
            ivSingleImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            // Asks for a version of the first image fitted to 1500 by 860.
            String imageUrl = post.image_list.get(0) +
                ImageLoader.buildFitSizeSuffix(1500, 860);
            ImageLoader.loadBackground(ivSingleImage, imageUrl);
        } else {
            ivSingleImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // A new adapter is made on each bind, so the grid never shows images from the previous
            // item.
            ImageGridAdapter recyclerViewAdapter = new ImageGridAdapter(post.image_list);

            recyclerView.setAdapter(recyclerViewAdapter);
            // The more button expands or folds this grid's adapter.
            tvMore.setOnClickListener(view -> togglePictureFold(recyclerViewAdapter, view));

            // Grid indices are shifted by the video count; with 2 videos, a click on adapter
            // position 2 opens popup index 4.
            recyclerViewAdapter.setListener(holder -> notifyPositionOfHolder(videoCount, holder));

        }

        // The more button shows only above 9 images, so 10 images show it and 9 hide it. Its text
        // is reset on each bind so that a reused row does not keep the fold label.
        tvMore.setVisibility(imageCount > 9 ? View.VISIBLE : View.GONE);
        tvMore.setText(R.string.show_more);

        // The single image opens popup index videoCount, the first index after the videos; with 1
        // video that is index 1.
        ivSingleImage.setOnClickListener(view -> notifyPosition(videoCount, view));


        // Tags come from buildTags, each inflated as its own TextView inside the flow layout.
        flowLayoutPost.setAdapter(new TagAdapter<String>(buildTags(post)) {
            @Override
            public View getView(FlowLayout parent, int position, String itemData) {
                TextView textView = (TextView) LayoutInflater.from(flowLayoutPost.getContext())
                        .inflate(R.layout.item_flow_tag, flowLayoutPost, false);
                textView.setText(itemData);
                return textView;
            }
        });

        tvTime.setText(DateUtils.formatRelativeTime(post.create_time));


        // Videos get a vertical list with its own layout manager; with no videos the adapter is
        // cleared, so a reused row shows no old videos.
        if (!ListUtils.isNullOrEmpty(post.video_list)) {
            VideoViewAdapter adapter = new VideoViewAdapter(post.video_list);
            adapter.layoutHolder = videoViewHolder;

            videoRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            videoRecyclerView.setAdapter(adapter);

            adapter.setListener(holder -> notifyHolderPosition(holder));
        } else {
            videoRecyclerView.setAdapter(null);
        }
    }

    /**
     * Switches between two sizes: when the max count is 9 it becomes 12 and the label says fold;
     * any other value becomes 9 and the label says show more.
     */
    void togglePictureFold(ImageGridAdapter adapter, View view) {
        boolean changeToFold = adapter.getMaxCount() == 9;
        int maxCount = changeToFold ? 12 : 9;
        adapter.setMaxCount(maxCount);
        tvMore.setText(changeToFold ? R.string.fold_picture : R.string.show_more);
    }

    /**
     * Turns a grid holder's position into a popup index by adding the offset, which is the video
     * count.
     */
    void notifyPositionOfHolder(int offset, RecyclerView.ViewHolder positionHolder) {
        int idxInAdapter = positionHolder.getAdapterPosition();
        int idxInPopupPager = idxInAdapter + offset;
        highlightPosition(idxInPopupPager);
    }

    /**
     * The position is the precomputed popup index; the view is not used.
     */
    void notifyPosition(int position, View view) {
        highlightPosition(position);
    }

    /**
     * Video positions go to the popup unchanged.
     */
    void notifyHolderPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        highlightPosition(position);
    }

    /**
     * Opens the popup at the given index, anchored to the tag layout with 0 as the second
     * argument.
     */
    private void highlightPosition(int position) {
        if (picturePopup != null) {
            picturePopup.showPicture(flowLayoutPost, 0, position);
        }
    }

    /**
     * For an answer, the question's asker fills the header, shown anonymous when the question's
     * anonymous flag is true. The title view is hidden, and the fine_flag marker shows as a
     * separate icon instead of inside the title.
     */
    public void bindAnswer(Answer answer) {
        UserInfo userInfo = answer.questioner_info;
        PostCommon.Question question = answer.question;
        if (RYApiUti.isTrue(question.anonymous)) {
            userInfoViewHolder.showAnonymous(userInfo);
        } else {
            userInfoViewHolder.bind(userInfo);
        }

        bindContent(answer.question);

        tvPostTitle.setVisibility(View.GONE);

        tvJingType.setVisibility(RYApiUti.isTrue(question.fine_flag) ? View.VISIBLE : View.GONE);
    }

    /**
     * Tag order is: the type text, device categories, the brand (only if non-empty), device
     * models, then body parts. Null lists go through ListUtils.nullToEmpty before adding.
     */
    private List<String> buildTags(PostCommon post) {
        List<String> tags = new ArrayList<>();
        tags.add(post.getTypeOfChinese());
        tags.addAll(ListUtils.nullToEmpty(post.device_category_list));
        if (!TextUtils.isEmpty(post.brand)) {
            tags.add(post.brand);
        }
        tags.addAll(ListUtils.nullToEmpty(post.device_model_list));
        tags.addAll(ListUtils.nullToEmpty(post.body_part_list));
        return tags;
    }

    public void setVideoViewHolder(VideoLayoutViewHolder videoViewHolder) {
        this.videoViewHolder = videoViewHolder;
    }


}
