/*
 * Describes the latest app release and decides, through UpdateHelper's version compare, whether
 * this install is behind it.
 */
package com.calnolor.android.ryapi.bean;

import android.content.Context;
import android.text.TextUtils;

import ldk.util.update.UpdateHelper;

public class UpdateDetail {

    public String id;

    public String android_o_version;
    public String android_n_version;
    public String android_url;
    public String content;
    public String forced_content;
    public String create_time;

    public transient boolean isMustUpdate = false;

    public boolean hasUpdate(Context context) {
        // No target version means no update, so an empty or null value never reaches the compare.
        if (TextUtils.isEmpty(android_n_version)) {
            return false;
        }

        // -1 表示当前版本低于 android_n_version
        return UpdateHelper.getInstance().compareVersion(android_n_version) == -1;
    }

}
