/*
 * Describes one remark tied to the user that points at a post or an audio resource, with helpers
 * that pick display text, thumbnail, type and relative time from the raw fields.
 */
package com.calnolor.android.ryapi.bean;

import android.text.TextUtils;

import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.ListUtils;

import java.util.List;

public class MeRemark {

    public String id;
    public String content;
    public String create_time;
    public int related_resource_type; // 1=帖子, 2=音频
    public int del_flag;
    public String related_resource_id;
    public String related_resource_creator_id;
    private int related_resource_del_flag; // 主贴是否被删(0, 1).
    public String from;
    public String to;
    public UserInfo from_user_info;
    public UserInfo to_user_info;

    public List<String> image_list;
    public String comment_id;

    public AudioBean audioEx;

    public String title;
    public String text_content;

    public int anonymous;

    // 有标题时优先显示标题
    public String getTextContent() {
        return TextUtils.isEmpty(title) ? text_content : title;
    }


    public boolean isPost() {
        return related_resource_type == 1;
    }

    public String getFirstPic() {
        // Only the first image is used, and its URL gets a query suffix asking for a 75 by 75 fill
        // crop; with no images the result is null.
        if (!ListUtils.isNullOrEmpty(image_list)){
            return image_list.get(0) + "?x-oss-process=image/resize,m_fill,h_75,w_75";
        }
        return null;
    }
    public boolean isAudio(){
        // Either type 2 or a present audioEx makes this audio, so a record with type 1 and audioEx
        // set reports true from both isPost and isAudio.
        return related_resource_type == 2 || audioEx != null;
    }


    public boolean isPostDel() {
        // Any flag value of 1 or more counts as deleted, not only 1.
        return related_resource_del_flag >= 1;
    }

    public String getTime() {
        return DateUtils.formatRelativeTime(create_time);
    }
}
