/*
 * Holds one numbered addition to a post with its own text, images and videos, which PostDetails
 * merges into the post.
 */
package com.calnolor.android.ryapi.bean;

import java.io.Serializable;
import java.util.List;

public class Supplementary implements Serializable {
    public String id;
    public String type;
    public String content; // 补充内容
    public String create_time; // 创建时间
    public int sn; // 序号
    public List<String> image_list;
    public List<String> video_list;
}
