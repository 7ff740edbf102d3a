/*
 * Shows an image chat message as a sized thumbnail. For a message from the IM SDK, show uses the
 * local file while sending or after a failed send. After a successful send it uses the server
 * thumbnail, downloading it and caching it by uuid when needed. For a message built from a parsed
 * body, it uses the small image URL and size. Every path ends in showThumb, which sizes the view
 * and hands the image to the loader.
 */
package com.calnolor.android.tim.model;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.FileUtils;
import com.calnolor.android.utils.ImageLoader;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMValueCallBack;

import java.util.List;

import ldk.util.logger.Logger;

public class PictureMessage extends BaseMessage {
    private static final String TAG = "PictureMessage";

    public PictureMessage(TIMMessage message) {
        super(message);
    }

    public PictureMessage(TIMMsgBody msgBody, User fromUser) {
        super(msgBody, fromUser);
    }

    public PictureMessage() {
        super();
    }

    @Override
    public void show(BaseMessageViewHolder viewHolder, boolean showHeadLine) {
        super.show(viewHolder, showHeadLine);
        PictureMessageViewHolder holder = (PictureMessageViewHolder) viewHolder;
        // The tag marks which message currently owns this view, and the download callback below
        // compares against it before drawing.
        holder.mMessageImageView.setTag(R.id.iv_message, this);
        if (mTIMMessage != null) {
            showPictureFromTIMMessage(holder, showHeadLine);
        } else {
            // Without an SDK message the body must be an image body, or this cast throws. If the
            // body has no entry with Type 1, the sizes stay -1 and showThumb draws nothing.
            TIMMsgBody.TIMMsgBodyImg msg = (TIMMsgBody.TIMMsgBodyImg) mTimMsgBody;
            int[] sizes = msg.getSmallImgSize();
            showThumb(holder, msg.getSmallImgUrl(), showHeadLine, sizes[0], sizes[1]);
        }
    }

    private void showPictureFromTIMMessage(final PictureMessageViewHolder viewHolder, final boolean showHeadLine) {
        // Only the first element is read, and it is assumed to be an image element.
        TIMImageElem timImageElem = (TIMImageElem) mTIMMessage.getElement(0);
        TIMMessageStatus status = mTIMMessage.status();
        // Statuses other than Sending, SendFail and SendSucc match no case, and this method then
        // shows no image.
        switch (status) {
            case Sending:
            case SendFail: {
                String path = timImageElem.getPath();
                int[] sizes = com.calnolor.android.utils.ImageLoader.getImageSize(path);
                Log.d(TAG, "发送中的图片: " + sizes[0] + "," + sizes[1]);
                showThumb(viewHolder, path, showHeadLine, sizes[0], sizes[1]);
                break;
            }
            case SendSucc: {
                // Each thumbnail entry in the list is shown: a cached file is used directly, and
                // otherwise the bytes are fetched asynchronously.
                List<TIMImage> images = timImageElem.getImageList();
                for (TIMImage image : images) {
                    if (image.getType() == TIMImageType.Thumb) {
                        final String uuid = image.getUuid();
                        final int width = (int) image.getWidth();
                        final int height = (int) image.getHeight();
                        if (FileUtils.isCachedFile(uuid)) {
                            showThumb(viewHolder, FileUtils.getCachePath(uuid), showHeadLine, width, height);
                        } else {
                            TIMValueCallBack<byte[]> valueCallBack = new TIMValueCallBack<byte[]>() {
                                @Override
                                public void onError(int i, String s) {
                                    Log.e(TAG, "getImage failed. code: " + i + " errmsg: " + s);
                                }

                                @Override
                                public void onSuccess(byte[] data) {
                                    FileUtils.saveBytes(data, uuid);
                                    // By the time the download finishes, the holder may have been
                                    // rebound to another message. Drawing only when the tag still
                                    // points to this message keeps the image off the wrong row.
                                    // The bytes are saved either way, so the next show finds them
                                    // in the cache.
                                    if (viewHolder.mMessageImageView.getTag(R.id.iv_message) == PictureMessage.this) {
                                        showThumb(viewHolder, FileUtils.getCachePath(uuid), showHeadLine, width, height);
                                    }
                                }
                            };
                            image.getImage(valueCallBack);
                        }
                    }
                    if (image.getType() == TIMImageType.Original) {
                        String uuid = image.getUuid();
                    }
                }
            }
        }
    }

    private void showThumb(PictureMessageViewHolder viewHolder, String URL, boolean showHeadLine, int originWidth, int originHeight) {
        // A zero or negative size, including the -1 default from getSmallImgSize, skips drawing
        // and only logs.
        if (originWidth > 0 && originHeight > 0) {
            ImageView imageView = viewHolder.mMessageImageView;


            // 宽度最大为 150dp， 放大的话为原大小的1.5倍.
            int dest = (int) Math.min(originWidth * 1.5, DensityUtils.dp2px(imageView.getContext(), 150));
            // The width is 1.5 times the original but capped at 150dp, and the height keeps the
            // aspect ratio. With a 200x100 image and a cap that came to 360px, dest is min(300,
            // 360) = 300, factor is 1.5 and the height is 150.
            float factor = 1.0f * dest / originWidth;
            int destWidth = dest;
            int destHeight = (int) (factor * originHeight);
            Log.d(TAG, "outSize is " + destWidth + ", " + destHeight);

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = destWidth;
            layoutParams.height = destHeight;
            imageView.setLayoutParams(layoutParams);

            int small_margin = DensityUtils.dp2px(viewHolder.getContext(), 4);
            int large_margin = DensityUtils.dp2px(viewHolder.getContext(), 10);
            // The first two margin arguments swap by side: small then large when isLeft() or
            // showHeadLine holds, and large then small otherwise. The last two margins are always
            // large, and the computed size is passed on as well.
            com.calnolor.android.utils.ImageLoader.loadTransformedImage(viewHolder.mMessageImageView, URL,
                    isLeft() || showHeadLine ? small_margin : large_margin,
                    isLeft() || showHeadLine ? large_margin : small_margin,
                    large_margin,
                    large_margin,
                    destWidth, destHeight
            );
        } else {
            Logger.verbose(TAG, "图片大小为0， 图片异常状态");
        }
    }

    public static class PictureMessageViewHolder extends BaseMessageViewHolder {

        public ImageView mMessageImageView;

        public PictureMessageViewHolder(ViewGroup viewGroup, boolean showHeadLine) {
            super(viewGroup, showHeadLine);
            init();
        }

        public PictureMessageViewHolder(View itemView) {
            super(itemView);
            init();
        }

        /**
         * Both constructors end here, so the image view is found and made visible however the
         * holder is built.
         */
        private void init() {
            mMessageImageView = (ImageView) itemView.findViewById(R.id.iv_message);
            mMessageImageView.setVisibility(View.VISIBLE);
        }
    }
}
