/*
 * Pairs a video with a message about it, carrying content, content type and an unread count.
 */
package com.calnolor.android.ryapi.bean;

public class VideoMessageInfo {

    public VideoInfo.Video video;
    public VideoMessage video_message;

    public static class VideoMessage {

        public String id;
        public String video_id;
        public String create_time;
        public String user_id;
        public String update_time;
        public String content;
        public int unread_num;
        public String content_type;
    }
}
