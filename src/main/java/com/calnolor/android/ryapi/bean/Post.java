/*
 * Holds a post as public fields that are filled from outside. The private type and gender codes
 * are exposed only through helpers that turn them into flags and Chinese labels, and another
 * helper builds a resized URL for the first image.
 */
package com.calnolor.android.ryapi.bean;

import java.util.List;

public class Post {

    public static final int TYPE_TECHNOLOGY = 1;
    public static final int TYPE_CONSULTATION = 0;
    public static final String CATEGORY_SHARE = "share";

    public String category;
    public String create_time;
    public String id;
    public List<String> image_list;
    public String text_content;
    public String creator_id;
    public String title;
    private int type;
    public String age;
    public int praise_num;
    public int remark_num;
    public String brand;
    private String gender;
    public String stream_id;
    public String device_id_list_json;
    public List<String> body_part_list;
    public List<String> device_category_list;
    public List<String> device_model_list;

    /**
     * Only type 0 counts as consultation, and an int field that is never set is also 0.
     */
    public boolean isConsultation() {
        return type == TYPE_CONSULTATION;
    }

    /**
     * Accepts only f or F; null or any other code gives false.
     */
    public boolean isF() {
        return "f".equals(gender) || "F".equals(gender);
    }

    /**
     * Any type other than 1, including 0, is labelled 诊断.
     */
    public String getTypeOfChinese() {
        return type == TYPE_TECHNOLOGY ? "技术" : "诊断";
    }

    /**
     * Any category other than share, including null, is labelled 互助.
     */
    public String getCategoryChinese() {
        return CATEGORY_SHARE.equals(category) ? "分享" : "互助";
    }

    public String get1st105Pic() {
        String pic = null;
        if (image_list != null && !image_list.isEmpty()) {
            // Size is 105 pixels, not dp; m_fill fills the 105 by 105 box. An empty list gives
            // null.
            pic = image_list.get(0) + "?x-oss-process=image/resize,m_fill,h_105,w_105";
        }
        return pic;
    }
}
