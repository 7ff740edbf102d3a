/*
 * Retrofit declarations of the message calls: each method POSTs to its path and returns a
 * java8.util CompletableFuture of a result wrapper, and the nested classes are the request bodies
 * that callers build. Paths without a leading slash resolve under any path in the base URL, while
 * paths that start with a slash resolve from the host root.
 */
package com.calnolor.android.ryapi;

import com.calnolor.android.ryapi.bean.MessageDetail;
import com.calnolor.android.ryapi.bean.MessageType;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.PageResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.EmptyRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java8.util.concurrent.CompletableFuture;

public interface MessageRYAPI {

    @POST("message/query-message-list")
    CompletableFuture<ListResult<MessageDetail>> getMessageList(@Body MessageDetailRequest request);

    @POST("message/get-message-num")
    CompletableFuture<SingleResult<Integer>> getMessageNum();

    /**
     * The types are returned in a PageResult, not the ListResult used by getMessageList.
     */
    @POST("message/query-message-type")
    CompletableFuture<PageResult<MessageType>> getMessageType();

    @POST("message/read-message")
    CompletableFuture<Result> readMessage(@Body ReadMessageRequest request);


    /**
     * qa
     */
    // 我问的问题消息列表
    @POST("/message/query-qa-message-list")
    CompletableFuture<PageResult<MessageDetail>> getQAMessageList(@Body EmptyRequest request);

    // 单个阅读直复消息（只查看）
    @POST("/message/read-qa-message")
    CompletableFuture<SingleResult> readQAMessage(@Body ReadQAMessageRequest request);
    // 一键阅读直复消息
    @POST("/message/read-qa-message")
    CompletableFuture<SingleResult> readAllQAMessage(@Body EmptyRequest request);


    /**
     * Request
     */
    class MessageDetailRequest {
        /**
         * The fields are final and are set only by the constructor, so a request cannot change
         * once it is built.
         */
        final String type_id;
        /**
         * Offset and length are stored as given, with no range check, so zero or negative values
         * reach the server unchanged.
         */
        final int offset;
        final int length;

        public MessageDetailRequest(String type_id, int offset, int length) {
            this.type_id = type_id;
            this.offset = offset;
            this.length = length;
        }
    }

    class ReadMessageRequest {
        final String type_id;

        public ReadMessageRequest(String type_id) {
            // The type id says which message type to mark as read.
            this.type_id = type_id;
        }
    }

    class ReadQAMessageRequest {
        final String record_id;

        public ReadQAMessageRequest(String record_id) {
            this.record_id = record_id;
        }
    }
}
