/*
 * Holds one home-feed entry whose payload stays raw JSON until getResult is called. The type
 * string decides whether the payload is parsed as an Answer or a PostDetails, and the parsed
 * object is cached in a transient field so later calls skip parsing.
 */
package com.calnolor.android.ryapi.bean;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import ldk.util.logger.Logger;

public class HomeFeed {
    private static final String TAG = "HomeFeed";

    private String type; // post, question

    private JsonElement result;

    public transient Answer answer;
    public transient PostDetails postDetails;

    /**
     * Returns the cached object when one exists. Otherwise a question parses to Answer and a post
     * to PostDetails; any other type is logged and yields null, leaving both caches empty so the
     * next call tries again.
     */
    public Object getResult(@NonNull Gson gson) {
        Object result = null;

        if (answer != null) {
            result = answer;
        } else if (postDetails != null) {
            result = postDetails;
        } else {
            if (isQuestion()) {
                result = gson.fromJson(this.result, Answer.class);
                answer = (Answer) result;
            } else if (isPost()) {
                result = gson.fromJson(this.result, PostDetails.class);
                postDetails = (PostDetails) result;
            } else {
                Logger.error(TAG, "不支持改类型: " + type);
            }
        }

        return result;
    }

    public boolean isPost() {
        return "post".equals(type);
    }

    public boolean isQuestion() {
        return "question".equals(type);
    }
}
