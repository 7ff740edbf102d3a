/*
 * Bridges MediaUploader back to ToMeRemarkFragment: it keeps the remark and reply text from before
 * the upload and passes them, with the success flag, image list and keys, to onImagesUploaded.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import com.calnolor.android.ryapi.bean.MeRemark;
import com.calnolor.android.utils.upload.MediaUploader;

import java.util.List;

final class ToMeRemarkUploadCallback implements MediaUploader.UploadCallback {

    private final ToMeRemarkFragment fragment;
    private final MeRemark remark;
    private final String text;

    private ToMeRemarkUploadCallback(ToMeRemarkFragment fragment, MeRemark remark, String text) {
        this.fragment = fragment;
        this.remark = remark;
        this.text = text;
    }

    public static MediaUploader.UploadCallback create(ToMeRemarkFragment fragment, MeRemark remark, String text) {
        return new ToMeRemarkUploadCallback(fragment, remark, text);
    }

    @Override
    public void onUploadFinished(boolean success, List imgs, List keys) {
        // The uploader's lists are passed on as received; the fragment sends imgs as the reply
        // images only when success is true.
        fragment.onImagesUploaded(remark, text, success, imgs, keys);
    }
}
