package com.calnolor.android.ryapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Audio item. create_time uses the "yyyy-MM-dd HH:mm:ss" form shown, not ISO-8601.
 */
public class AudioBean implements Serializable{

    /**
     * audio_id : 57b0ddb5-e880-47b0-89c2-fb4e4ab1300b
     * html_content
     * text_content :
     * user_id : 82fde1c5-2d15-4693-8a09-f55b32c42f53
     * title : 标题
     * stream_id : 9e59de8e-04dc-4da3-a65a-a1a85ba232f1
     * name : name.mp3
     * status : Complete
     * url :
     * size : 3421
     * duration : 5222
     * create_time : 2017-07-24 15:33:20
     * del_flag : 0
     * is_praised : false
     * is_read : false
     * read_num : 0
     * play_num : 0
     * praise_num : 4
     * remark_num : 0
     * favorite_num : 0
     * hospital_name : xxx医院
     */

    public String audio_id;
    public String html_content;
    public String user_id;
    public String title;
    public String stream_id;
    public String name;
    public String status;
    public String url;
    /**
     * size and duration are longs with no unit stated here; the sample gives 3421 and 5222.
     */
    public long size;
    public long duration;
    public String create_time;
    public int del_flag;
    public boolean is_praised;
    public boolean is_read;
    public int read_num;
    public int play_num;
    public int praise_num;
    public int remark_num;
    public int favorite_num;
    public String hospital_name;

    public UserInfo user_info;

    public List<String> body_part_list;
    public List<String> device_model_list;
    public String brand;
    public List<String> device_category_list;
    /**
     * Listed in the sample above but declared here last. Declaration order does not affect field
     * mapping.
     */
    public String text_content;
}
