/*
 * Remark content that links to an earlier content through last_remark, forming a chain that ends
 * at a null link.
 */
package com.calnolor.android.ryapi.bean;

public class VideoRemarkContent {

    public VideoRemarkContent last_remark;
    public String content;
    public String content_type;

    public VideoRemarkContent(VideoRemarkContent last_remark, String content, String content_type) {
        this.last_remark = last_remark;
        this.content = content;
        this.content_type = content_type;
    }


}
