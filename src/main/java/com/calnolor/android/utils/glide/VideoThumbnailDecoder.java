package com.calnolor.android.utils.glide;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;
import java.util.HashMap;

/**
 * Decode video thumbnail with a customized protocol such as "video://"
 *
 */
public class VideoThumbnailDecoder implements ResourceDecoder {

    public static final String PREFIX = "video://";

    private BitmapPool bitmapPool;

    @Nullable
    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        String url = (String) source;
        return decodeVideoFrame(url, width, height, options);
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        String url = (String) source;
        return canHandle(url, options);
    }

    public VideoThumbnailDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    public boolean canHandle(String url, Options options) throws IOException {
        return url != null && url.startsWith(PREFIX);
    }

    /**
     * 解码视频缩略图
     */
    @Nullable
    public Resource<Bitmap> decodeVideoFrame(String url, int width, int height, Options options) throws IOException {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            mediaMetadataRetriever.setDataSource(url.substring(PREFIX.length()), new HashMap<String, String>());
            // With no time argument, the retriever returns a frame of its own choosing.
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } finally {
            // Runs in finally so the retriever is released even when setDataSource throws.
            mediaMetadataRetriever.release();
        }
        if (bitmap == null) {
            // A null frame becomes an IOException, so Glide treats it as a failed load rather than
            // an empty resource.
            throw new IOException("视频缩略图加载失败: " + url);
        }
        return BitmapResource.obtain(bitmap, bitmapPool);
    }
}
