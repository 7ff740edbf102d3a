package com.calnolor.android.ui.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calnolor.android.api.ServiceProvider;

/**
 * 保存 SharedPreferences 帮助类
 * <p>
 * 当 {@code ServiceProvider} 给出的名称不为 null 或者空字符串的时候, 使用该名称创建 SharedPreferences
 * 当该名称为 null 或者空字符串的时候, 使用默认的 SharedPreferences(PreferenceManager#getDefaultSharedPreferences)
 * </p>
 */

public class PreferenceHelper {
    private SharedPreferences prefs;

    /**
     * The name comes from ServiceProvider. A null or empty name falls back to the app's default
     * preferences file, the same rule the two-argument constructor applies to its name argument.
     */
    public PreferenceHelper(Context context) {
        String value = ServiceProvider.getUserManager(context).getPreferencesName();
        if (!TextUtils.isEmpty(value)) {
            prefs = context.getSharedPreferences(value, Context.MODE_PRIVATE);
        } else {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    /**
     * 使用 `name`来创建 SharedPreferences
     * <p>
     * 当 `name` == null 或者 是空字符串,
     * 使用默认的 SharedPreferences(PreferenceManager#getDefaultSharedPreferences)
     * </p>
     *
     * @param context {@code Context}
     * @param name    SharedPreferences 的文件名
     */
    public PreferenceHelper(Context context, @Nullable String name) {
        if (TextUtils.isEmpty(name)) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    /**
     * 保存基本单元类型(String,int,boolean) 到{@link #prefs}
     *
     * @param key   保存的 key
     * @param value 保存的 value
     */
    public void putValue(String key, Object value) {
        // Only String, Integer and Boolean are written. Any other type, or null, is dropped
        // without error. apply() writes to disk asynchronously.
        if (prefs != null) {
            if (value instanceof String)
                prefs.edit().putString(key, (String) value).apply();
            else if (value instanceof Integer) {
                prefs.edit().putInt(key, (Integer) value).apply();
            } else if (value instanceof Boolean) {
                prefs.edit().putBoolean(key, (Boolean) value).apply();
            }
        }
    }

    /**
     * A missing key reads as false here. getString gives empty text and getInt gives 0 in the same
     * way, so a stored default cannot be told apart from an absent key.
     */
    public boolean getBoolean(String key) {
        if (prefs != null) {
            return prefs.getBoolean(key, false);
        }
        return false;
    }

    /**
     * Removes the key asynchronously through apply().
     */
    public void remove2(String key) {
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }

    public String getString(String key) {
        if (prefs != null) {
            return prefs.getString(key, "");
        }
        return "";
    }

    public int getInt(String key) {
        if (prefs != null) {
            return prefs.getInt(key, 0);
        }
        return 0;
    }

}
