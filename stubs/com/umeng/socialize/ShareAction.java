/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: there are no
 * share platforms here. share() records the share in UMShareAPI and tells the callback it started
 * and succeeded. open() records the share board (its platforms), and nothing is picked until a
 * test calls UMShareAPI.pick(platform), which hands the pick to the board's listener as a user's
 * tap would.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener callback;
    private List<SHARE_MEDIA> displayList = Collections.emptyList();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = Arrays.asList(platforms);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    /** Shows the share board: a test picks a platform with UMShareAPI.pick. */
    public void open(ShareBoardConfig config) {
        // The config is ignored and nothing is drawn, where the SDK shows a board dialog styled by
        // that config.
        UMShareAPI.get(activity).openBoard(this);
    }

    public void share() {
        UMShareAPI.get(activity).record(this);
        if (callback != null) {
            final UMShareListener listener = callback;
            final SHARE_MEDIA to = platform;
            new Handler(Looper.getMainLooper()).post(() -> {
                // Always reports start then success without opening any platform app, where the
                // SDK's share can also end in onError or onCancel.
                listener.onStart(to);
                listener.onResult(to);
            });
        }
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    /** The UMWeb or UMImage shared. */
    public Object getMedia() {
        return media;
    }

    public List<SHARE_MEDIA> getDisplayList() {
        return displayList;
    }

    ShareBoardlistener getBoardListener() {
        return boardListener;
    }
}
