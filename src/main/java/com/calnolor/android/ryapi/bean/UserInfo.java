/*
 * Public profile shared by User and other beans, with role, expert and brand checks over its raw
 * fields. It also converts ids between the dashed server form and a dash-free form, and can turn
 * itself into a full User by a Gson round trip.
 */
package com.calnolor.android.ryapi.bean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calnolor.android.utils.ListUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfo implements Serializable {
    public String id;
    public String nickname;
    public String gender;
    public String name;
    public String user_role;
    public String avatar;
    public int video_num;
    public int post_num;

    public String title_category;
    public String title_name;
    public String department_level2; // 科室二级
    public String expert_type;

    public boolean user_brand;
    /**
     * 有效签约列表(未过期的)
     */
    public List<User.Brand> brand_invite_list;
    /**
     * 过期签约列表
     */
    public List<User.Brand> expire_invite_list;

    public String score;
    public int question_num;
    public int answer_num;
    public List<String> role_list;
    public String hospital_name;
    public String another_name;
    public String introduction; // 个人简介

    // 没有 "-" 的 32 位 id 按 8-4-4-4-12 补回分隔符
    public static String tencentId2ServerId(@NonNull String id) {
        // An id without dashes is cut at 8, 12, 16 and 20, so 0123456789abcdef0123456789abcdef
        // becomes 01234567-89ab-cdef-0123-456789abcdef. An id that already holds a dash is
        // returned as is, and one shorter than 20 characters makes substring throw.
        if (!id.contains("-") && !id.contains("-")) {
            id = id.substring(0, 8) + "-" +
                    id.substring(8, 12) + "-" +
                    id.substring(12, 16) + "-" +
                    id.substring(16, 20) + "-" +
                    id.substring(20);
        }
        return id;
    }

    public static String serverId2TencentId(@NonNull String id) {
        // Drops every dash, which undoes tencentId2ServerId for a 32-character id.
        return id.replace("-", "");
    }

    /**
     * This profile as a User: itself when it already is one, else a copy with the same fields.
     */
    public User toUser() {
        if (this instanceof User) {
            return (User) this;
        }
        // Serialising this profile and parsing it as a User copies every non-transient field;
        // fields that only User has keep their defaults.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), User.class);
    }

    public boolean isSuperExpert() {
        return role_list != null && role_list.contains("super_expert");
    }

    public boolean isTalent() {
        return role_list != null && role_list.contains("talent");
    }

    public boolean isAdmin() {
        return role_list != null && role_list.contains("admin");
    }

    public boolean isExpert() {
        // An expert either by lower-cased user_role or by the super_expert role; user_role must be
        // non-null.
        return "expert".equals(user_role.toLowerCase()) || isSuperExpert();
    }

    public boolean isQuestionExpert() {
        // expert_type is matched by substring, so one value can hold both question_expert and
        // video_expert.
        return isExpert() && !TextUtils.isEmpty(expert_type) && expert_type.contains("question_expert");
    }

    // 视频专家
    public boolean isVideoExpert() {
        return isExpert() && !TextUtils.isEmpty(expert_type) && expert_type.contains("video_expert");
    }

    public String nameAndHospital() {
        return name + " | " + hospital_name;
    }

    public String nameJobAndHospital() {
        // Missing parts print as null, which is how string concatenation handles null.
        return name + " " + title_name + " | " + hospital_name;
    }

    public List<String> getBrandNameList() {
        List<String> names = new ArrayList<>();

        for (User.Brand b : ListUtils.nullToEmpty(brand_invite_list)) {
            // Keeps the first occurrence of each name in list order, compared by equals.
            if (!names.contains(b.brand_name)) {
                names.add(b.brand_name);
            }
        }
        return names;
    }

    public boolean isBrandUser() {
        return !ListUtils.isNullOrEmpty(brand_invite_list);
    }

    public boolean isTechnician() {
        return "技师".equals(title_category);
    }

    public String getBrandName() {
        if (!ListUtils.isNullOrEmpty(brand_invite_list)) {
            // Prefers the first active signing, falls back to the first expired one, and gives
            // null when there is neither.
            return brand_invite_list.get(0).brand_name;
        } else if (!ListUtils.isNullOrEmpty(expire_invite_list)) {
            return expire_invite_list.get(0).brand_name;
        }
        return null;
    }

    public boolean isBrandExpire() {
        return ListUtils.isNullOrEmpty(brand_invite_list)
                && !ListUtils.isNullOrEmpty(expire_invite_list);
    }
}
