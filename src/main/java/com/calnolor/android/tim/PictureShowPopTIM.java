/*
 * Adapter for a picture viewer over chat messages: showPictures narrows a message list to picture
 * messages and remaps the clicked position, and each page is bound by loading an image into a
 * PhotoView. Messages backed by TIM data show a local path while sending or after a failed send,
 * and the original image once sent, which is downloaded and cached by uuid when needed. Messages
 * without TIM data use the original image URL in their message body.
 */
package com.calnolor.android.tim;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.calnolor.android.tim.model.BaseMessage;
import com.calnolor.android.tim.model.PictureMessage;
import com.calnolor.android.tim.model.TIMMsgBody;
import com.calnolor.android.utils.FileUtils;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.view.BaseListAdapter;
import com.calnolor.android.view.PicturePagerAdapter;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PictureShowPopTIM extends BaseListAdapter<BaseMessage> {

    private static final String TAG = "PictureShowPopTIM";

    public PictureShowPopTIM(Context context) {
        super(context);
    }

    @Override
    public BaseListAdapter<BaseMessage> showPictures(@Nullable List<BaseMessage> allItems,
                                                     int clickIndex) {
        // A null or empty list leaves the adapter unchanged and returns it.
        if (!ListUtils.isNullOrEmpty((Collection) allItems)) {
            List<BaseMessage> pictureMessages = new ArrayList<>();
            // clickIndex indexes allItems, which can include messages that are not pictures.
            BaseMessage message = allItems.get(clickIndex);

            for (BaseMessage message1 : allItems) {
                if (message1 instanceof PictureMessage) {
                    pictureMessages.add(message1);
                }
            }
            // Example: for [text, pic A, text, pic B] and clickIndex 3, the pager gets [A, B] at
            // index 1; if the clicked item is not a picture, indexOf gives -1.
            return super.showPictures(pictureMessages, pictureMessages.indexOf(message));
        } else {
            return this;
        }
    }

    @Override
    protected void bindViewHolder(PicturePagerAdapter.ViewHolder viewHolder, int position) {
        showPicture(viewHolder.photoView, position);
        // The loading view is hidden right after showPicture returns, which can be before a
        // download finishes.
        viewHolder.loadingView.setVisibility(View.GONE);
    }

    protected void showPicture(final PhotoView imageView, final int position) {
        BaseMessage baseMessage = items.get(position);
        BaseMessage message = items.get(position);
        if (message.getTImMessage() != null) {
            showPictureMessage(imageView, message.getTImMessage());
        } else {
            // Messages without a TIM message are cast to a TIMMsgBodyImg body; another body type
            // makes the cast throw.
            showPictureWithPath(imageView, ((TIMMsgBody.TIMMsgBodyImg) message.getTimMsgBody()).getOriginalImgUrl());
        }
    }

    /**
     * An IllegalArgumentException from the image loader is swallowed, leaving the view as it was.
     */
    private void showPictureWithPath(PhotoView imageView, String path) {
        try {
            ldk.util.logger.Logger.debug(TAG, "showWithPath " + path);
            ImageLoader.loadDefaultBackground(imageView, path);
        } catch (IllegalArgumentException e) {

        }
    }

    private void showPictureMessage(final PhotoView imageView, TIMMessage msg) {
        // Image message
        // Get the element
        TIMImageElem timImageElem = (TIMImageElem) msg.getElement(0);
        switch (msg.status()) {
            case Sending:
            case SendFail:
                // Before a successful send the image exists only at its local path.
                showPictureWithPath(imageView, timImageElem.getPath());
                break;
            case SendSucc:
                for (final TIMImage image : timImageElem.getImageList()) {
                    if (image.getType() == TIMImageType.Thumb) {
                        final String uuid = image.getUuid();
                    }
                    if (image.getType() == TIMImageType.Original) {
                        final String uuid = image.getUuid();
                        // The cache is keyed by the image uuid, so a downloaded original is reused
                        // on later views while its cached file exists.
                        if (FileUtils.isCachedFile(uuid)) {
                            showPictureWithPath(imageView, FileUtils.getCachePath(uuid));
                        } else {
                            image.getImage(new TIMValueCallBack<byte[]>() {
                                @Override
                                public void onError(int i, String s) {
                                    Log.e(TAG, "getImage failed. code: " + i
                                            + " errmsg: " + s);
                                }

                                @Override
                                public void onSuccess(byte[] bytes) {
                                    // Saves the bytes under the uuid and then shows the cached
                                    // file; on error only a log line is written and the view is
                                    // left as it was.
                                    saveAndShow(bytes);
                                }

                                public void saveAndShow(byte[] bytes) {
                                    FileUtils.saveBytes(bytes, uuid);
                                    showPictureWithPath(imageView, FileUtils.getCachePath(uuid));
                                }
                            });
                        }
                    }
                }
                break;
            // Other statuses show nothing.
            default:
                break;
        }
    }
}
