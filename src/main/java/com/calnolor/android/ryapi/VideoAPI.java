/*
 * Retrofit declarations for video calls: listing, related videos, messages, joining a live stream,
 * counting plays, details, and expert lists together with each expert's videos. Each method POSTs
 * a body to its path and returns a CompletableFuture of a result wrapper. VideoRequest carries
 * paging plus optional filters, and VideoIdRequest serves both the id-only calls and paged message
 * queries.
 */
package com.calnolor.android.ryapi;

import com.calnolor.android.ryapi.bean.Expert;
import com.calnolor.android.ryapi.bean.Message;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.SingleResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

import java8.util.concurrent.CompletableFuture;

public interface VideoAPI {

    // 视频列表
    @POST("video/querylist")
    CompletableFuture<ListResult<VideoInfo>> queryVideo(@Body VideoRequest request);

    /**
     * Needs the three-argument VideoIdRequest to page messages, because the one-argument form
     * sends an offset and length of 0.
     */
    @POST("video/message/querylist")
    CompletableFuture<ListResult<Message>> queryVideoMessage(@Body VideoIdRequest request);

    /**
     * Shares VideoRequest with queryVideo, so the same filters and paging apply.
     */
    @POST("video/queryrelatedlist")
    CompletableFuture<ListResult<VideoInfo>> queryRelatedVideo(@Body VideoRequest request);

    @POST("video/joinliving")
    CompletableFuture<SingleResult<Object>> joinVideoLiving(@Body VideoIdRequest request);

    @POST("video/play")
    CompletableFuture<SingleResult<Object>> playVideoCount(@Body VideoIdRequest request);

    @POST("video/querydetail")
    CompletableFuture<SingleResult<VideoInfo>> queryVideoDetail(@Body VideoIdRequest videoId);

    @POST("expert/querylist")
    CompletableFuture<ListResult<Expert>> queryExpert(@Body ExpertRequest request);

    @POST("expert/video/querylist")
    CompletableFuture<ListResult<VideoInfo>> queryExpertRelatedVideo(@Body ExpertVideoRequest request);

    /**
     * Request
     */
    class VideoRequest {
        public int offset;
        public int length;
        public String creator_name;
        /**
         * type starts at -1, while every other filter starts null. Neither constructor changes
         * type, so a caller that filters by type must set it afterwards.
         */
        public int type = -1;
        /**
         * The four filter lists are public and are left null by both constructors.
         */
        public List<String> body_part_list;
        public List<String> device_category_list;
        public List<String> device_model_list;
        public List<String> brand_list;

        public VideoRequest(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }

        public VideoRequest(int offset, int length, String creator_name) {
            this.offset = offset;
            this.length = length;
            this.creator_name = creator_name;
        }

        /**
         * Builds a readable dump of every field, with null strings and lists printed as null. For
         * example, new VideoRequest(0, 20) shows offset=0, length=20, creator_name='null' and
         * type=-1.
         */
        @Override
        public String toString() {
            return "VideoRequest{" +
                    "offset=" + offset +
                    ", length=" + length +
                    ", creator_name='" + creator_name + '\'' +
                    ", type=" + type +
                    ", body_part_list=" + body_part_list +
                    ", deivie_category_list=" + device_category_list +
                    ", device_model_list=" + device_model_list +
                    ", brand_list=" + brand_list +
                    '}';
        }
    }


    class VideoIdRequest {
        public String video_id;
        public int offset;
        public int length;

        /**
         * Leaves offset and length at 0, for the calls that need only the video id.
         */
        public VideoIdRequest(String video_id) {
            this.video_id = video_id;
        }

        public VideoIdRequest(String video_id, int offset, int length) {
            this.video_id = video_id;
            this.offset = offset;
            this.length = length;
        }
    }

    class ExpertRequest {
        public String expert_name;
        public int offset;
        public int length;

        /**
         * The third argument, named creator_name, is stored in expert_name.
         */
        public ExpertRequest(int offset, int length, String creator_name) {
            this.offset = offset;
            this.length = length;
            this.expert_name = creator_name;
        }
    }

    class ExpertVideoRequest {
        public int offset;
        public int length;
        public String creator_id;

        /**
         * The creator id is the only filter, alongside the offset and length paging.
         */
        public ExpertVideoRequest(int offset, int length, String creator_id) {
            this.offset = offset;
            this.length = length;
            this.creator_id = creator_id;
        }
    }
}
