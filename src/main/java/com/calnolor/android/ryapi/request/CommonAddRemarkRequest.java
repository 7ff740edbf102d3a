/*
 * Builds a request that posts a remark or a reply. The constructor fills content and the
 * recipient; the reply and setter methods return this, so they can be chained onto the
 * constructor. The two reply methods apply the same rules to a CommonRemark.Remark or a MeRemark.
 */
package com.calnolor.android.ryapi.request;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ryapi.bean.MeRemark;

import java.util.List;

/**
 * 留言请求，用于发表评论、回复等操作。
 */
public class CommonAddRemarkRequest {

    String remark_id;
    private String comment_id;

    private String content;
    private String to;

    List<String> image_list;

    public CommonAddRemarkRequest(String postId, String content, String to) {
        this.content = content;
        this.to = to;
    }

    /**
     * Readdresses the reply to the original sender and records the remark's id as remark_id.
     * comment_id is copied from the remark; a remark with neither comment_id nor to is treated as
     * the thread head, so its own id becomes comment_id. Example: id "r1" with empty comment_id
     * and to gives comment_id "r1". A null remark leaves the request unchanged.
     */
    public CommonAddRemarkRequest replyCommonRemark(@Nullable CommonRemark.Remark remark) {
        if (remark != null) {
            this.to = remark.from;
            this.remark_id = remark.id;
            comment_id = remark.comment_id;
            if (TextUtils.isEmpty(comment_id) && TextUtils.isEmpty(remark.to)) {
                comment_id = remark.id;
            }
        }
        return this;
    }

    /**
     * Same rules as replyCommonRemark, applied to a MeRemark: recipient becomes its sender, and a
     * remark with empty comment_id and to uses its own id as comment_id.
     */
    public CommonAddRemarkRequest replyMeRemark(@Nullable MeRemark remark) {
        if (remark != null) {
            this.to = remark.from;
            this.remark_id = remark.id;

            comment_id = remark.comment_id;

            if (TextUtils.isEmpty(comment_id) && TextUtils.isEmpty(remark.to)) {
                comment_id = remark.id;
            }
        }
        return this;
    }

    public CommonAddRemarkRequest setCommentId(String comment_id) {
        this.comment_id = comment_id;
        return this;
    }

    public CommonAddRemarkRequest setImage_list(List<String> image_list) {
        this.image_list = image_list;
        return this;
    }

    public CommonAddRemarkRequest setRemark_id(String remark_id) {
        this.remark_id = remark_id;
        return this;
    }

    /**
     * Adds a post_id field that is filled from the first constructor argument.
     */
    public static class AddPostRemarkRequest extends CommonAddRemarkRequest {
        private final String post_id;

        public AddPostRemarkRequest(String post_id, String content, String to) {
            super(post_id, content, to);
            this.post_id = post_id;
        }
    }

}
