/*
 * Declares Retrofit POST endpoints for videos, video series, remarks, blacklisting and video
 * messages; each returns a java8 CompletableFuture wrapping a Result, SingleResult or ListResult
 * envelope. The nested classes are the request bodies, whose snake_case field names become the
 * body keys, plus the response item types for remarks. A caller builds a request, for example a
 * QueryVideoListRequest through one of its factories, and passes it to the matching method. Paths
 * with a leading slash resolve from the host root of the base URL, while paths without one resolve
 * relative to the base URL's path.
 */
package com.calnolor.android.ryapi;

import com.calnolor.android.ryapi.bean.Banner;
import com.calnolor.android.ryapi.bean.CommonRemark;
import com.calnolor.android.ryapi.bean.Invitation;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.bean.VideoMessageInfo;
import com.calnolor.android.ryapi.bean.VideoRemark;
import com.calnolor.android.ryapi.bean.VideoSeriesInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.AbstractRemarkRequest;
import com.calnolor.android.ryapi.request.EmptyRequest;
import com.calnolor.android.ryapi.request.PageTimeRequest;
import com.calnolor.android.ryapi.request.PagerRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java8.util.concurrent.CompletableFuture;

public interface VideoV012API {
    int CONSULTATION = 0;
    int TECHNOLOGY = 1;

    /**
     * 查询Banner
     */
    @POST("/v012/video/banner")
    CompletableFuture<ListResult<Banner>> queryBanner(@Body EmptyRequest req);

    /**
     * 分页查询获取视频列表
     */
    @POST("/v012/video/querylist")
    CompletableFuture<ListResult<VideoInfo>> queryVideoList(@Body QueryVideoListRequest request);

    /**
     * 查询视频详情
     */
    @POST("v012/video/querydetail")
    CompletableFuture<SingleResult<VideoInfo>> queryVideoDetail(@Body VideoIdRequest request);

    /**
     * 查询用户加入的视频列表
     */
    @POST("/v012/video/user/joinedlist")
    CompletableFuture<ListResult<VideoInfo>> queryJoinedList(@Body QueryVideoListRequest request);

    /**
     * 查询视频评论
     */
    @POST("/v012/video/queryremark")
    CompletableFuture<ListResult<VideoRemarkInfo>> queryRemarkList(@Body VideoRemarkList request);

    /**
     * 分页查询系列视频列表
     */
    @POST("/v012/video/series/querylist")
    CompletableFuture<ListResult<VideoSeriesInfo>> querySeriesList(@Body QueryVideoListRequest request);

    /**
     * 查询系列视频详情
     */
    @POST("v012/video/series/querydetail")
    CompletableFuture<SingleResult<VideoSeriesInfo>> querySeriesDetail(@Body SeriesId request);

    /**
     * 查询该用户加入的系列活动列表
     */
    @POST("/v012/video/series/user/joinedlist")
    CompletableFuture<ListResult<VideoSeriesInfo>> querySeriesJoinedList(@Body QueryVideoListRequest request);

    /**
     * 加入系列活动
     */
    @POST("v012/video/series/enroll")
    CompletableFuture<SingleResult<Object>> enrollSeries(@Body SeriesId request);

    /**
     * 添加视频点评
     */
    @POST("/v012/video/addremark")
    CompletableFuture<Result> addRemark(@Body VideoRemarkRequest request);

    /**
     * 视频播放计数
     */
    @POST("v012/video/play")
    CompletableFuture<SingleResult<Object>> playVideoCount(@Body VideoIdRequest request);

    /**
     * 加入视频直播间
     */
    @POST("v012/video/joinliving")
    CompletableFuture<SingleResult<Object>> joinVideoLiving(@Body VideoIdRequest request);

    /**
     * 分享系列免费邀请
     */
    @POST("v0151/video/series/invitation/share")
    CompletableFuture<SingleResult<Invitation>> shareInvitation(@Body SeriesId request);

    /**
     * 把视频加入黑名单
     */
    @POST("/v012/video/blacklist/add")
    CompletableFuture<Result> addBlackList(@Body BlackAddRequest blackAddRequest);

    /**
     * 专家读取视频消息
     */
    @POST("/message/read-video-message")
    CompletableFuture<Result> expertReadVideoMessage(@Body BlackAddRequest request);

    /**
     * 查询视频专家评论消息
     */
    @POST("/message/query-video-expert-remark")
    CompletableFuture<ListResult<VideoRemarkMessageInfo>> queryJoinedMessage(@Body PagerRequest request);

    /**
     * 以讲者身份查询视频消息
     */
    @POST("/message/query-video-message")
    CompletableFuture<ListResult<VideoMessageInfo>> queryVideoMessageAsSpeaker(@Body PagerRequest request);

    /**
     * Body that identifies one video. The one-argument constructor leaves offset and length at 0,
     * because an int field cannot be null.
     */
    class VideoIdRequest {

        public VideoIdRequest(String videoId) {
            video_id = videoId;
        }

        public VideoIdRequest(String videoId, int offset, int length) {
            video_id = videoId;
            this.offset = offset;
            this.length = length;
        }

        public String video_id;
        public int offset;
        public int length;
    }

    /**
     * Adds only the target video id to the remark fields inherited from AbstractRemarkRequest.
     */
    class VideoRemarkRequest extends AbstractRemarkRequest {
        public String video_id;
    }

    /**
     * Paging request with optional filters. The field initializer sets off_shelve_flag to 0 for
     * every instance, so the constructor and ofType both keep 0, while ofWhoes and ofJoined
     * overwrite it with null.
     */
    class QueryVideoListRequest extends PagerRequest {
        public QueryVideoListRequest(int page, int size) {
            super(page, size);
        }

        /**
         * Sets creator_id and user_id to the same id, so both filters carry one user.
         */
        public static QueryVideoListRequest ofWhoes(int page, int size, String userId) {
            QueryVideoListRequest r = new QueryVideoListRequest(page, size);
            r.creator_id = r.user_id = userId;
            r.off_shelve_flag = null;
            return r;
        }

        /**
         * Sets only user_id and leaves creator_id null; like ofWhoes, it clears off_shelve_flag.
         */
        public static QueryVideoListRequest ofJoined(int page, int size, String userId) {
            QueryVideoListRequest r = new QueryVideoListRequest(page, size);
            r.user_id = userId;
            r.off_shelve_flag = null;
            return r;
        }

		/**
		 * Keeps the default off_shelve_flag of 0 and sets type, leaving both user filters null.
		 */
		public static QueryVideoListRequest ofType(int page, int size,int type){
			QueryVideoListRequest r = new QueryVideoListRequest(page, size);
			r.type = type;
			return r;
		}
        private String creator_id;
        private String user_id;
        /**
         * Declared as Integer rather than int so that the factories can set it to null instead of
         * 0.
         */
        private Integer off_shelve_flag = 0;
        private Integer type;
    }

    /**
     * Body shared by querySeriesDetail, enrollSeries and shareInvitation.
     */
    class SeriesId {
        public SeriesId(String video_series_id) {
            this.video_series_id = video_series_id;
        }

        public String video_series_id;
    }

    /**
     * Passes page and size to PageTimeRequest and sets the video id; the constructor leaves from
     * and not_from null, so the caller must assign them.
     */
    class VideoRemarkList extends PageTimeRequest {
        public VideoRemarkList(String videoId, int page, int size) {
            super(page, size);
            video_id = videoId;
        }

        public String video_id;
        public String from;
        public String not_from;
    }

    /**
     * Response item for queryRemarkList, whose getRemark returns the video_remark field. The
     * transient flags and voiceDuration hold client-side state only: Java serialization skips
     * them, and they start as false and 0.
     */
    class VideoRemarkInfo extends CommonRemark<VideoRemark> {
        public VideoRemark video_remark;
        @Override
        public VideoRemark getRemark() {
            return video_remark;
        }
        public transient boolean isSending;
        public transient boolean isFailed;
        public transient boolean isSuccess;
        public transient boolean isLocalMsg = false;
        public transient boolean isReaded;
        public transient long voiceDuration;//语音时长
        @Override
        public CommonRemark<VideoRemark> getReplyRemark() {
            return null;
        }
    }

    /**
     * Adds the video that a remark belongs to; it is the item type for queryJoinedMessage.
     */
    class VideoRemarkMessageInfo extends VideoRemarkInfo{
        public VideoInfo.Video video;
    }

    /**
     * Both fields are final and package-private and are set only by the constructor; the same body
     * is also sent to expertReadVideoMessage.
     */
    class BlackAddRequest{
        public BlackAddRequest(String videoId,String userId){
            video_id=videoId;
            user_id=userId;
        }
        final String video_id;
        final String user_id;
    }
}
