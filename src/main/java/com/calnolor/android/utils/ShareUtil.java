/*
 * Starts Umeng social shares: a share board for a link, a direct image share to one platform, a
 * factory that assembles a UMWeb, and a listener that claims a reward after a successful share.
 * shareLink only opens the board and leaves the per-platform work to ShareBoardListener.
 * ShareBoardListener receives the UMWeb, the title text, the activity and the caller's listener.
 * shareImage handles its own outcome with an inline listener that logs and shows toasts.
 */
package com.calnolor.android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import ldk.util.logger.Logger;

public class ShareUtil {
    private static final String TAG = "ShareUtil";

    /**
     * 分享站点链接  {分享的平台分为：微信朋友圈、微信、新浪微博、电子邮件、QQ空间、QQ好友}
     */
    public static void shareLink(Activity activity, UMWeb UMWeb, String infoTitle, UMShareListener listener) {
        Logger.verbose(TAG, "onShowShareAction");
        // The board lists the six platforms in this order. The chosen platform goes to
        // ShareBoardListener, which sets infoTitle as the description, except for SINA, and then
        // shares the UMWeb.
        ShareAction shareAction = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA,
                        SHARE_MEDIA.EMAIL, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(ShareBoardListener.create(UMWeb, infoTitle, activity, listener));
        ShareBoardConfig config = new ShareBoardConfig();
        // The board is opened with its title and its indicator hidden.
        config.setTitleVisibility(false);
        config.setIndicatorVisibility(false);
        shareAction.open(config);
    }

    public static void shareImage(final Activity activity, Bitmap bitmap, SHARE_MEDIA platform) {
        Logger.verbose(TAG, "shareImage");
        UMImage image = new UMImage(activity, bitmap);
        // The thumbnail is scaled to exactly 400 by 400 with filtering, so non-square images are
        // stretched; the full bitmap is still shared as the main image.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 400, 400, true);
        UMImage thumb = new UMImage(activity, scaledBitmap);
        image.setThumb(thumb);
        // Success and cancel show a toast, while an error is only logged; the activity is captured
        // for those toasts.
        new ShareAction(activity).setPlatform(platform).withMedia(image).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Logger.verbose(TAG, "分享开始");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Logger.verbose(TAG, "onResult");
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Logger.error(TAG, "onError: " + throwable.getMessage(), throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Logger.verbose(TAG, "onCancel");
                Toast.makeText(activity, "取消了", Toast.LENGTH_SHORT).show();
            }

        }).share();


    }

    /**
     * 新建UMWeb
     */
    public static UMWeb buildShareMedia(Context target, String title, String content, String shareType, String filePath) {
        // The arguments are mapped by position: title goes to the UMWeb constructor, content
        // becomes the UMWeb title and shareType its description. A null filePath attaches no
        // thumbnail.
        UMWeb web = new UMWeb(title);
        web.setTitle(content);
        web.setDescription(shareType);
        if (null != filePath) {
            web.setThumb(new UMImage(target, filePath));
        }
        return web;
    }

    /**
     * Claims the share reward through CoinRewardUtils.claimShareReward with the held Context, but
     * only in onResult; errors and cancellations show a toast and claim nothing.
     */
    public static class ShareListener implements UMShareListener {
        private Context context;

        public ShareListener(Context context) {
            this.context = context;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Logger.verbose(TAG, "点击了分享按钮");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Logger.verbose(TAG, "分享成功了");
            CoinRewardUtils.claimShareReward(context);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Logger.error(TAG, "分享失败了");
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Logger.verbose(TAG, "已取消");
            Toast.makeText(context, "已取消", Toast.LENGTH_SHORT).show();

        }

    }
}
