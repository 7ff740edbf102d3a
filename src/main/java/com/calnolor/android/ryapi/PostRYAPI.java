/*
 * Retrofit declarations for the calls that create, remove, approve, list and extend posts and
 * their remarks. Each method POSTs its @Body to a path and returns a CompletableFuture of a result
 * wrapper, and the nested classes are the bodies that callers build. The int and String constants
 * are implicitly public static final, so they can be used without any implementation.
 */
package com.calnolor.android.ryapi;

import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ryapi.bean.PostDetails;
import com.calnolor.android.ryapi.bean.PostRemark;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.CommonAddRemarkRequest;
import com.calnolor.android.ryapi.request.LimitOffsetRequest;
import com.calnolor.android.ryapi.request.OperateCommentRequest;
import com.calnolor.android.ryapi.request.PostCommitRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

import java8.util.concurrent.CompletableFuture;

public interface PostRYAPI {

    // 类型
    int CONSULTATION = 0;
    int TECHNOLOGY = 1;
    // 交互
    String SHARE = "share";
    String APPEAL = "appeal";

    @POST("post/commit")
    CompletableFuture<SingleResult<PostDetails>> postCommit(@Body PostCommitRequest request);

    @POST("post/delete")
    CompletableFuture<SingleResult> postDelete(@Body OperateCommentRequest request);

    /**
     * The leading slash makes this path resolve from the host root instead of under any path in
     * the base URL, unlike plain paths such as post/commit.
     */
    @POST("/post/addremark")
    CompletableFuture<SingleResult<String>> addRemark(@Body CommonAddRemarkRequest.AddPostRemarkRequest request);

    @POST("/post/approve-of")
    CompletableFuture<Result> approvePost(@Body ApprovePostRequest request);

    @POST("post/queryallpost")
    CompletableFuture<ListResult<PostCommon.Post>> queryAllPost(@Body LimitOffsetRequest request);

    @POST("post/querydetail")
    CompletableFuture<SingleResult<PostDetails>> queryPostDetails(@Body PostId propsId);

    /**
     * Remarks are read from the v015 path and paged by the offset and length in RemarkRequest.
     */
    @POST("v015/post/queryremark")
    CompletableFuture<ListResult<PostRemark>> queryPostRemark(@Body RemarkRequest request);

    @POST("post/supplementary")
    CompletableFuture<SingleResult<Object>> postSupplementary(@Body SupplementaryRequest request);

    /**
     * Request
     */

    class PostId {
        public String post_id;

        public PostId(String post_id) {
            this.post_id = post_id;
        }
    }

    class RemarkRequest {
        public String post_id;
        public int offset;
        public int length;
        /**
         * Both optimum and if_default start as true and no constructor changes them, so a caller
         * that needs false must set the public field after construction.
         */
        public boolean optimum = true;
        public boolean if_default = true;

        public RemarkRequest(String post_id, int offset, int length) {
            this.post_id = post_id;
            this.offset = offset;
            this.length = length;
        }
    }

    class ApprovePostRequest {
        String post_id;

        String create_id;

        /**
         * Reads the post id and the creator id out of the details, so a null postDetails, post or
         * creator_info throws a NullPointerException before the request exists.
         */
        public ApprovePostRequest(PostDetails postDetails) {
            this(postDetails.post.id, postDetails.creator_info.id);
        }

        public ApprovePostRequest(String post_id, String create_id) {
            this.post_id= post_id;
            this.create_id = create_id;
        }
    }

    /**
     * The two lists are kept by reference, not copied, so a caller that edits them after
     * construction also edits this request.
     */
    class SupplementaryRequest {
        String post_id;
        String content;
        String type;
        List<String> image_list;
        List<String> video_list;

        public SupplementaryRequest(String post_id, String content, String type, List<String> image_list, List<String> video_list) {
            this.post_id = post_id;
            this.content = content;
            this.type = type;
            this.image_list = image_list;
            this.video_list = video_list;
        }
    }
}
