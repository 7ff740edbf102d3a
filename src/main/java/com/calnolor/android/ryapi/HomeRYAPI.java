/*
 * Retrofit interface for the home page: subscribed feeds, banners, and marking a banner as read.
 * Feed requests are built through the static factories on HomePageFeedPagerRequest. Each factory
 * fills type, feed_types, fine_flag, question_status and subscribe_type differently for its feed,
 * so callers need not set those fields by hand.
 */
package com.calnolor.android.ryapi;

import com.calnolor.android.ryapi.bean.Banner;
import com.calnolor.android.ryapi.bean.HomeFeed;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.request.PagerRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.Collections;
import java.util.List;

import java8.util.concurrent.CompletableFuture;

/**
 * 主页信息
 */
public interface HomeRYAPI {
    /**
     * TYPE_DIAGNOSE 0 and TYPE_TECHNOLOGY 1 have the same values as the "0"/"1" strings the home
     * factories put in subscribe_type.
     */
    int TYPE_DIAGNOSE = 0;
    int TYPE_TECHNOLOGY = 1;
    String FEED_TYPE_QUESTION = "question";
    String FEED_TYPE_POST = "post";
    String QUESTION_STATUS_COMPLETE = "system_close";

    @POST("/homepage/query-subscribe-feeds")
    CompletableFuture<ListResult<HomeFeed>> queryFeeds(@Body HomePageFeedPagerRequest pagerRequest);

    @POST("/homepage/query-list-for-banner")
    CompletableFuture<ListResult<Banner>> queryBanner();



    class HomePageFeedPagerRequest extends PagerRequest {

        private final Integer fine_flag;
        private final List<String> feed_types;
        public Integer type;


        /*
        {"type": 0, "feed_types": ["question"], "subscribe_type": 1,"question_status" : "system_close"}}
         */
        private String question_status;
        private String subscribe_type;

        /**
         * Wraps the single feed type in an immutable one-element list because the body field is a
         * list; type and fine_flag may be null.
         */
        public HomePageFeedPagerRequest(int offset, int length,Integer type, String feedType, Integer fine_flag) {
            super(offset, length);
            this.type = type;
            feed_types = Collections.singletonList(feedType);
            this.fine_flag = fine_flag;
        }

        /**
         * Question feed filtered by status: type -1, feed_types ["question"], plus the given fine
         * flag and question_status. For example, questionFeed(0, 20, 1, QUESTION_STATUS_COMPLETE)
         * asks for status "system_close".
         */
        public static HomePageFeedPagerRequest questionFeed(int offset, int length, Integer fineFlag, String question_status) {
            HomePageFeedPagerRequest homePageFeedPagerRequest = new HomePageFeedPagerRequest(offset, length,-1, FEED_TYPE_QUESTION, fineFlag);
            homePageFeedPagerRequest.question_status = question_status;
            return homePageFeedPagerRequest;
        }

        /**
         * Feed with fine_flag fixed at 1 and type -1, for whatever feed type is passed.
         */
        public static HomePageFeedPagerRequest bestPost(int offset, int length,String feedType) {
            return new HomePageFeedPagerRequest(offset, length,-1, feedType, 1);
        }

        /**
         * Home post feed: type and fine_flag stay null, and subscribe_type is "0" when isDiagnose
         * is true, otherwise "1".
         */
        public static HomePageFeedPagerRequest homePost(int offset, int length, boolean isDiagnose) {
            HomePageFeedPagerRequest homePageFeedPagerRequest = new HomePageFeedPagerRequest(offset, length,null,FEED_TYPE_POST, null);
            homePageFeedPagerRequest.subscribe_type = isDiagnose ? "0" : "1";

            return homePageFeedPagerRequest;
        }

        /**
         * Same as homePost but for questions; for example, homeQuestion(0, 10, false) sends
         * feed_types ["question"] with subscribe_type "1".
         */
        public static HomePageFeedPagerRequest homeQuestion(int offset, int length, boolean isDiagnose) {
            HomePageFeedPagerRequest homePageFeedPagerRequest = new HomePageFeedPagerRequest(offset, length,null,FEED_TYPE_QUESTION, null);
            homePageFeedPagerRequest.subscribe_type = isDiagnose ? "0" : "1";

            return homePageFeedPagerRequest;
        }
    }

    @POST("/homepage/reading-banner")
    CompletableFuture<Result> readBanner(@Body ReadBannerRequest request);

    /**
     * Body for readBanner, carrying the banner id in a package-private field.
     */
    class ReadBannerRequest {
        public ReadBannerRequest(String id) {
            this.id = id;
        }

        String id;
    }
}
