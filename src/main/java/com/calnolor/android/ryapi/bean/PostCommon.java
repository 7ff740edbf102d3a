/*
 * Holds the fields that questions and posts share, with the Question and Post subclasses adding
 * their own fields and a category label. Helpers turn raw codes into display text: type picks
 * consultation and a Chinese label, gender and age prefix the text, and get1stPic builds a sized
 * thumbnail URL for the first image.
 */
package com.calnolor.android.ryapi.bean;

import android.content.Context;

import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

public class PostCommon implements Serializable {
    public String stream_id;
    public String id; // 问题,帖子 共有参数
    public String text_content; // 问题,帖子 共有参数
    private int type;
    private String gender;
    public String age;
    public String create_time;
    public String creator_id;
    public List<String> image_list;
    public List<String> video_list;
    public int approve_of_num;
    public int favorite_num;

    public int remark_num;
    public String last_remark_time;
    public List<String> body_part_list;
    public List<String> device_category_list;
    public List<String> device_model_list;

    public String brand;
    public int fine_flag; // 1为精华贴
    public int open_num; // 公开数
    public String device_id_list_json; // 器械id json

    /**
     * Transient, so these client-side flags are skipped by Gson and by Java serialization and
     * start false on every parsed or deserialized copy.
     */
    public transient boolean has_new_answer = false; // 是否有新的回复
    public transient boolean has_new_supplementary = false; // 是否有新的补充


    public boolean isConsultation() {
        return type == 0;
    }

    public boolean isF() {
        return "f".equals(gender) || "F".equals(gender);
    }

    public String getGenderAgeTextContent() {
        // Only consultations get the prefix: a female author of age 35 with text x gives 女, 35岁,
        // x, while any gender other than f or F, including null, is shown as male.
        return this.isConsultation() ? (this.isF() ? "女" : "男") + ", " + age + "岁, " + text_content : text_content;
    }

    public String getTypeOfChinese() {
        // Only type 1 maps to the technical label; type 0 and every other value map to the
        // diagnosis label.
        return type == 1 ? "技术" : "诊断";
    }

    static public class Question extends PostCommon {
        public String title;
        public int reward_coin; // 悬赏币
        public int praise_num; // 点赞数 (sent by the server, read by the consult screens)
        public String open_time;
        public String end_time;
        public int anonymous;
        public String status;
        public String expert_answer_begin_time;
        public String group_id;
        public int open_flag;
        public int need_expert_answer_flag;
        public int del_flag;

        public String getCategoryChinese() {
            return "分享";
        }

        public boolean isFinish() {
            // Finished means exactly the status system_close; status must be non-null here.
            return this.status.equals("system_close");
        }
    }

    static public class Post extends PostCommon {
        public String title;
        public String category;

        public String getCategoryChinese() {
            // Any category other than share, including null, gets the mutual-help label.
            return "share".equals(category) ? "分享" : "互助";
        }
    }

    public String get1stPic(int widthDp, int heightDp, Context context) {
        if (!ListUtils.isNullOrEmpty(this.image_list)) {
            // Width and height arrive in dp and are turned into pixels for this device before
            // ImageLoader builds the size suffix for the first image URL; with no images the
            // result is null.
            int fitWidthPx = DensityUtils.dp2px(context, widthDp);
            int fitHeightPx = DensityUtils.dp2px(context, heightDp);
            return this.image_list.get(0) + ImageLoader.buildFitSizeSuffix(fitWidthPx, fitHeightPx);
        }
        return null;
    }
}
