/*
 * Full account record that extends the public profile with status, sign-in, contact and brand
 * data. Identity is the id alone, and the status checks compare upper-cased text, so the case of
 * the server value does not matter.
 */
package com.calnolor.android.ryapi.bean;

import android.text.TextUtils;

import com.calnolor.android.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

public class User extends UserInfo implements Serializable {
    public boolean frozen;
    public String certificate;
    public String status; // AUTHENTICATION/CERTIFIED_BY/NEED_PERFECT/NEED_AUTHENTICATION

    public String email;
    public String invite_code;
    public List<String> contract_invite_code_list;
    public int coin;
    public int remark_num;

    public String sign_days_continuous;
    public String sign_continuous_record_days;
    public String sign_days_total;


    public String last_login_ip;
    public String last_login_time;
    public String create_time;
    public String easemob_username;
    public String easemob_password;

    public String birthdate;
    public String phone;
    public String hospital_id; // 用户所在医院id

    public List<String> department_subfield_list;
    public int audio_publish_num;
    public int audio_read_num;
    public int approve_of_num; // 点赞总数

    /**
     * True only when both the published and the read audio counts are zero.
     */
    public boolean isAudioNull() {
        return audio_publish_num == 0 && audio_read_num == 0;
    }

    public String getBrandNames() {
        // Puts a leading space before each brand name and skips a name already found anywhere in
        // the text so far, so brands X, Y, X give " X Y".
        String s = "";
        for (Brand b : ListUtils.nullToEmpty(brand_invite_list)) {
            if (!s.contains(b.brand_name)) {
                s += " " + b.brand_name;
            }
        }
        return s;
    }

    public static class Brand implements Serializable {
        public String code;
        public String hospital_name;
        public String contract_number;
        public String brand_name;
        public String brand_id;
        public String end_time;
        public String start_time;
    }

    public boolean isNormalUser() {
        // Normal means certified and not frozen; status must be non-null for this and for the
        // checks below.
        return isCertificateBy() && !frozen;
    }

    public boolean isCertificating() {
        return "AUTHENTICATION".equals(status.toUpperCase());
    }

    public boolean isCertificateBy() {
        return "CERTIFIED_BY".equals(status.toUpperCase());
    }

    public boolean isNeedAuth() {
        return "NEED_AUTHENTICATION".equals(status.toUpperCase());
    }

    public boolean isNeedPerfect() {
        return TextUtils.equals("NEED_PERFECT", status.toUpperCase());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || !(obj instanceof User)) {
            return false;
        }
        User u = (User) obj;

        // Any User matches by id alone, and hashCode follows the same id so that equal users hash
        // alike.
        return this.id.equals((u).id);
    }

    @Override
    public int hashCode() {
        return id == null ? super.hashCode() : id.hashCode();
    }
}
