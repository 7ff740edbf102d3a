/*
 * Retrofit interface for favorites. Add and delete send a FavoriteBean naming a resource id and
 * type, while four query methods share /favorite/querylist and send the same QueryPagerRequest.
 * Its resource_type selects what gets listed, and the method chosen only fixes the element type
 * the response is read as, so a caller pairs the method with the matching resource_type.
 */
package com.calnolor.android.ryapi;

import com.calnolor.android.ryapi.bean.FavoriteDetail;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.request.PagerRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java8.util.concurrent.CompletableFuture;

public interface FavoriteRYAPI {
    @POST("/favorite/add")
    CompletableFuture<Result> addFavorite(@Body FavoriteBean bean);
    @POST("/favorite/delete")
    CompletableFuture<Result> deleteFavorite(@Body FavoriteBean bean);

    @POST("/favorite/querylist")CompletableFuture<ListResult<FavoriteDetail>> queryList(@Body QueryPagerRequest pagerRequest);
    @POST("/favorite/querylist")CompletableFuture<ListResult<FavoriteDetail.FavoriteVideoDetail>> queryVideoList(@Body QueryPagerRequest pagerRequest);
    @POST("/favorite/querylist")CompletableFuture<ListResult<FavoriteDetail.FavoritePostDetail>> queryPostList(@Body QueryPagerRequest pagerRequest);
    @POST("/favorite/querylist")CompletableFuture<ListResult<FavoriteDetail.FavoriteQuestionCaseDetail>> queryQuestionCase(@Body QueryPagerRequest pagerRequest);

    /**
     * Paged favorite query; resource_type is private and can be set only through the constructor.
     */
    class QueryPagerRequest extends PagerRequest {
        private String resource_type;

        public QueryPagerRequest(int offset, int length, String resource_type) {
            super(offset, length);
            this.resource_type = resource_type;
        }
    }

    /**
     * Add/delete body; the TYPE_ constants give the resource_type strings "video", "post" and
     * "question".
     */
    class FavoriteBean {
        public static String TYPE_VIDEO = "video";
        public static String TYPE_POST = "post";
        public static String TYPE_QUESTION_CASE = "question";

        public FavoriteBean(String resource_id, String resource_type) {
            this.resource_id = resource_id;
            this.resource_type = resource_type;
        }


        String resource_id;
        String resource_type;
    }
}
