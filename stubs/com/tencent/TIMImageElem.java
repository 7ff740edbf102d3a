/*
 * Stand-in for the Tencent IM SDK (see TIMManager): an image part. When the message is sent, the
 * local file becomes the three images the SDK gives (original, thumb, large), each downloadable.
 */
package com.tencent;

import android.graphics.BitmapFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMImageElem extends TIMElem {
    private String path;
    private int level;
    private final List<TIMImage> images = new ArrayList<>();

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** 0 sends the original image, 1 a compressed one; this stand-in keeps the file either way. */
    public void setLevel(int level) {
        this.level = level;
    }

    public List<TIMImage> getImageList() {
        return images;
    }

    @Override
    JSONObject msgContent() throws JSONException {
        JSONArray infos = new JSONArray();
        for (TIMImage image : images) {
            infos.put(image.info());
        }
        return new JSONObject().put("ImageInfoArray", infos);
    }

    @Override
    void onSent() {
        if (images.isEmpty() && path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            String uuid = UUID.randomUUID().toString();
            for (TIMImageType type : TIMImageType.values()) {
                // All three sizes share the one file and its full dimensions, where the SDK's
                // Thumb and Large are scaled-down copies.
                images.add(new TIMImage(type, uuid + "_" + type, path,
                        Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)));
            }
        }
    }
}
