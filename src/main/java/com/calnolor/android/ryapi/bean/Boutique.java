package com.calnolor.android.ryapi.bean;

import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * 精品内容：问题、帖子或音频
 */
public class Boutique {
    /**
     * Selects how result is parsed: "question", "post" or "audio".
     */
    public String type;

    public JsonElement result;

    public transient Answer answer;
    public transient PostDetails post;
    public transient AudioBean audioBean;

    /**
     * Parses result once and caches it in the matching transient field. After that, the first
     * non-null cached field is returned whatever type says. An unknown type passes a message to
     * Logger.e and returns null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getResult(@NonNull Gson g) {
        Object r = null;
        if (answer != null) {
            r = answer;
        } else if (post != null) {
            r = post;
        } else if (audioBean != null) {
            r = audioBean;
        } else if (isQuestion()) {
            r = answer = g.fromJson(result, Answer.class);
        } else if (isPost()) {
            r = post = g.fromJson(result, PostDetails.class);
        } else if (isAudio()) {
            r = audioBean = g.fromJson(result, AudioBean.class);
        } else {
            Logger.e("不支持改类型: " + type);
        }
        return (T) r;
    }

    public boolean isPost() {
        return "post".equals(type);
    }

    public boolean isQuestion() {
        return "question".equals(type);
    }

    public boolean isAudio(){
        return "audio".equals(type);
    }
}
