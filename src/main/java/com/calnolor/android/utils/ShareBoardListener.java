/*
 * Share board click callback: once the user picks a platform, it puts the content text into the
 * stored UMWeb's description and starts a ShareAction to that platform with the caller's listener.
 * Instances come only from create, which returns the library's interface type.
 */
package com.calnolor.android.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import ldk.util.logger.Logger;

final class ShareBoardListener implements ShareBoardlistener {

    private static final String TAG = "ShareUtil";

    /**
     * The UMWeb passed in is the one modified on each click, so the description change is visible
     * to any other holder of that object.
     */
    private final UMWeb UMWeb;

    private final String content;

    private final Activity activity;

    private final UMShareListener listener;

    private ShareBoardListener(UMWeb UMWeb, String content, Activity activity, UMShareListener listener) {
        this.UMWeb = UMWeb;
        this.content = content;
        this.activity = activity;
        this.listener = listener;
    }

    public static ShareBoardlistener create(UMWeb UMWeb, String content, Activity activity, UMShareListener listener) {
        return new ShareBoardListener(UMWeb, content, activity, listener);
    }

    @Override
    public void onclick(SnsPlatform platform, SHARE_MEDIA share_media) {
        Logger.verbose(TAG, "platfrom was click: " + share_media);
        // For SINA the description is not set, so whatever description the UMWeb already carried
        // is shared.
        if (share_media != SHARE_MEDIA.SINA) {  // 新浪微博不设置该文本
            UMWeb.setDescription(content);
        }
        new ShareAction(activity).withMedia(UMWeb)
                .setPlatform(share_media)
                .setCallback(listener)
                .share();
    }
}
