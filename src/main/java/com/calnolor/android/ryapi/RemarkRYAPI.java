/*
 * Retrofit declarations for remark calls: approving one, deleting one, fetching a single remark
 * and paging its replies. RemarkApproveRequest builds its body from a CommonRemark, from its inner
 * Remark or from raw ids. The other classes wrap a remark id, and RemarkRequest adds paging
 * inherited from PagerRequest.
 */
package com.calnolor.android.ryapi;

import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ryapi.bean.GenericRemark;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.OperateCommentRequest;
import com.calnolor.android.ryapi.request.PagerRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java8.util.concurrent.CompletableFuture;

public interface RemarkRYAPI {

    @POST("/remark/approve-of")
    CompletableFuture<Result> onClickApprove(@Body RemarkApproveRequest request);

    @POST("/v0151/remark/delete")
    CompletableFuture<SingleResult> deleteRemark(@Body OperateCommentRequest request);

    @POST("/v015/remark/query-remark-detail")
    CompletableFuture<SingleResult<GenericRemark>> queryRemarkDetail(@Body RemarkDetailRequest request);

    @POST("/v015/remark/query-reply-list")
    CompletableFuture<ListResult<GenericRemark>> queryReplyList(@Body RemarkRequest request);


    /**
     * Request
     */
    class RemarkRequest extends PagerRequest {
        public String remark_id;

        public RemarkRequest(int offset, int length, String remark_id) {
            // Paging goes to the PagerRequest constructor, and only the remark id is stored in
            // this class.
            super(offset, length);
            this.remark_id = remark_id;
        }
    }


    class RemarkApproveRequest {
        String remark_id;
        String create_id;
        int anonymous;

        /**
         * Delegates to the Remark constructor to set id and from, then sets anonymous to 1 only
         * when the remark's anonymous flag is nonzero and its from equals
         * related_resource_creator_id; otherwise anonymous stays at its default of 0. For example,
         * flag 1 with both ids equal gives 1, and flag 1 with different ids gives 0. A null from
         * throws here.
         */
        public RemarkApproveRequest(CommonRemark remark) {
            this(remark.getRemark());

            if (RYApiUti.isTrue(remark.anonymous) && remark.getRemark().from.equals(remark.getRemark().related_resource_creator_id)) {
                anonymous = 1;
            }
        }

        public RemarkApproveRequest(CommonRemark.Remark remark) {
            this(remark.id, remark.from);
        }

        public RemarkApproveRequest(String remark_id, String create_id) {
            this.remark_id = remark_id;
            this.create_id = create_id;
        }

        /**
         * Overwrites any value set by the CommonRemark constructor and returns this so calls can
         * be chained.
         */
        public RemarkApproveRequest setAnonymous(int anonymous) {
            this.anonymous = anonymous;

            return this;
        }

    }

    class RemarkDetailRequest {
        public String remark_id;

        public RemarkDetailRequest(String remark_id) {
            this.remark_id = remark_id;
        }
    }
}
