/*
 * Glide transformation that turns a bitmap into a circle. It center-crops the source to a square
 * whose side is the shorter edge, then paints that square through a shader as an anti-aliased
 * circle onto a pooled or newly created bitmap. The requested output size is not used, so the
 * result's side equals the source's shorter edge.
 */
package com.calnolor.android.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圆形处理
 */
public class CircleCrop extends BitmapTransformation {

    public CircleCrop(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return createCircleBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The class name is the only input to the key, so results for the same source share one
        // disk cache entry.
        messageDigest.update("com.calnolor.android.utils.glide.CircleCrop".getBytes(Charset.forName("UTF-8")));
    }

    /**
     * 圆形bitmap
     */
    private Bitmap createCircleBitmap(BitmapPool pool, Bitmap circledBitmap) {

        Bitmap resultBitmap = null;
        if (circledBitmap != null) {

            int length = circledBitmap.getWidth() < circledBitmap.getHeight() ? circledBitmap.getWidth() : circledBitmap.getHeight();
            // The offsets center the square: for a 300x200 source, length is 200 and the crop
            // starts at x=50, y=0.
            Bitmap scaledBitmap = Bitmap.createBitmap(circledBitmap,
                    (circledBitmap.getWidth() - length) / 2, (circledBitmap.getHeight() - length) / 2, length, length);
            resultBitmap = pool.get(length, length, Bitmap.Config.ARGB_4444);
            if (resultBitmap == null) {
                resultBitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_4444);
            }
            Canvas canvas = new Canvas(resultBitmap);
            Paint paint = new Paint();
            BitmapShader bitmapShader = new BitmapShader(scaledBitmap, BitmapShader.TileMode.CLAMP,
                    BitmapShader.TileMode.CLAMP);
            paint.setShader(bitmapShader);
            paint.setAntiAlias(true);
            float radius = length / 2f;
            // A circle of radius length/2 centered in the square touches all four edges, so it
            // covers the whole cropped image.
            canvas.drawCircle(radius, radius, radius, paint);
        }
        // Returns null when the input bitmap is null.
        return resultBitmap;
    }
}
