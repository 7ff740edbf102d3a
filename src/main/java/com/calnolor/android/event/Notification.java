/*
 * Gson-mapped payload: a "result" object holding a "url" string, keyed by @SerializedName rather
 * than by field name.
 */
package com.calnolor.android.event;

import com.google.gson.annotations.SerializedName;

public class Notification {
    @SerializedName("result")
    public Result result;
    public static class Result {
        @SerializedName("url")
        public String url;
    }
}
