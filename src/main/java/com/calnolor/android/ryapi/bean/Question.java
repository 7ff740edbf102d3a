/*
 * Holds a question as a serializable data object. Its helpers map the private type, gender and
 * status codes to flags and labels, and build a center-cropped URL for the first image.
 */
package com.calnolor.android.ryapi.bean;

import android.content.Context;

import com.calnolor.android.utils.DensityUtils;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {
    public String id;
    public String stream_id;
    public String creator_id;
    private int type; // 0 诊断 1 技术
    public String title;
    public String text_content;
    public List<String> image_list;
    public String status;
    public int praise_num;
    public int remark_num;

    public String create_time;
    public String open_time;
    public String end_time;
    public String group_id;

    private String gender;
    public String age;
    public String brand;
    public String device_id_list_json;
    public List<String> device_category_list;
    public List<String> device_model_list;
    public List<String> body_part_list;

    public int open_flag;

    /**
     * Type 0 means 诊断 per the field note, so only 0 counts as consultation.
     */
    public boolean isConsultation() {
        return type == 0;
    }

    public boolean isF() {
        return "f".equals(gender) || "F".equals(gender);
    }

    /**
     * 患者是否主动取消咨询
     */
    public boolean isQuestionerCancel() {
        // True only for the exact status text questioner_cancel.
        return "questioner_cancel".equals(status);
    }

    /**
     * Converts the dp sizes to pixels with DensityUtils, then builds the same crop URL as the
     * pixel overload; a null list gives null.
     */
    public String get1stPic(int w, int h, Context context) {
        String pic = null;
        if (image_list != null) {
            int wpx = DensityUtils.dp2px(context, w);
            int hpx = DensityUtils.dp2px(context, h);
            pic = image_list.get(0) + "?x-oss-process=image/crop"
                    + ",w_" + wpx + ",h_" + hpx + ",g_center";
        }
        return pic;
    }

    /**
     * Takes pixels directly: wpx 200 and hpx 120 append
     * ?x-oss-process=image/crop,w_200,h_120,g_center to the first image.
     */
    public String get1stPic(int wpx, int hpx) {
        String pic = null;
        if (image_list != null) {
            pic = image_list.get(0) + "?x-oss-process=image/crop"
                    + ",w_" + wpx + ",h_" + hpx + ",g_center";
        }
        return pic;
    }

    public String getTypeOfChinese() {
        return type == 1 ? "技术" : "诊断";
    }

    /**
     * Returns 分享 for every question, unlike Post, which reads its category.
     */
    public String getCategoryChinese() {
        return "分享";
    }

}
