/*
 * Remark on a video, adding the video id and content type to the shared remark fields.
 */
package com.calnolor.android.ryapi.bean;

public class VideoRemark extends CommonRemark.Remark {

    public String content_type;
    public String video_id;
}
