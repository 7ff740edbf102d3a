/*
 * A favorite record; each subclass gives resource_detail a concrete type, and isVideo tests
 * resource_type for the exact value "video".
 */
package com.calnolor.android.ryapi.bean;

public class FavoriteDetail {

    public String id;
    public String collector_id;
    public String resource_type;
    public String create_time;
    public String resource_id;
    public int resource_del_flag;

    public boolean isVideo() {return "video".equals(resource_type);}

    public static class FavoriteQuestionCaseDetail extends FavoriteDetail {
        public Answer resource_detail;
    }

    public static class FavoriteVideoDetail extends FavoriteDetail{
        public VideoInfo resource_detail;
    }

    public static class FavoritePostDetail extends FavoriteDetail {
        public PostDetails resource_detail;
    }
}
