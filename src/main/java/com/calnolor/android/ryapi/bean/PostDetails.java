/*
 * Wraps one post with the viewer's like and collect flags, its author and its supplements. It can
 * fold the images and videos of every supplement into the post's own lists, doing so once per
 * object.
 */
package com.calnolor.android.ryapi.bean;

import com.calnolor.android.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostDetails implements Serializable {
    public int has_approve; // 是否已点赞
    public int has_collected; // 是否已收藏
    public List<Supplementary> supplementaryList;
    public PostCommon.Post post;
    public UserInfo creator_info;

    /**
     * Guards the merge; it is transient, so a copy made by Java deserialization starts false
     * again.
     */
    private transient boolean homeHasDealWithImage = false;

    /**
     * 把补充内容里的图片和视频合并到 post 上, 只处理一次
     */
    public void dealWithAllImageVideo() {
        // The flag is set before any work, so even a call with no supplements counts as the one
        // run.
        if (!homeHasDealWithImage) {
            homeHasDealWithImage = true;
            if (!ListUtils.isNullOrEmpty(supplementaryList)) {
                List<String> imagelist = null;
                List<String> videoList = null;
                for (Supplementary p : supplementaryList) {
                    if (!ListUtils.isNullOrEmpty(p.image_list)) {
                        if (imagelist == null) {
                            imagelist = new ArrayList<>();
                        }
                        imagelist.addAll(p.image_list);
                    }
                    if (!ListUtils.isNullOrEmpty(p.video_list)) {
                        if (videoList == null) {
                            videoList = new ArrayList<>();
                        }
                        videoList.addAll(p.video_list);
                    }
                }
                // Supplement media go after the post's existing items: post images [a] with
                // supplements holding [b] and [c] end as [a, b, c]. post must be non-null whenever
                // a supplement has media.
                if (imagelist != null) {
                    if (post.image_list == null) {
                        post.image_list = new ArrayList<>();
                    }
                    post.image_list.addAll(imagelist);
                }
                if (videoList != null) {
                    if (post.video_list == null) {
                        post.video_list = new ArrayList<>();
                    }
                    post.video_list.addAll(videoList);
                }
            }
        }
    }
}
