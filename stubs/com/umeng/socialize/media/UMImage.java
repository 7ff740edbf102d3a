/* Stand-in for the Umeng share SDK (see com.umeng.socialize.ShareAction): an image to share, from a bitmap, a resource or a path/url. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Object source;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, String pathOrUrl) {
        source = pathOrUrl;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The bitmap, resource id or path/url it was made from. */
    public Object getSource() {
        return source;
    }

    public UMImage getThumb() {
        return thumb;
    }
}
