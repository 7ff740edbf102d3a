/*
 * Glide transformation that clips a bitmap to a rectangle with separately sized corner radii. It
 * fills a rounded-rect path in opaque red on an output bitmap of the requested size, then draws
 * the source over it with SRC_IN, so source pixels remain only where the path was painted. The
 * four radii feed equals, hashCode and the disk cache key, so instances with equal radii share
 * cache entries.
 */
package com.calnolor.android.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    private final static String TAG = "RoundedCorners";

    private float topLeftRadius;
    private float bottomLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;

    private static final String ID = "com.calnolor.android.utils.glide.RoundedCornersTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * Arguments run clockwise from the top left, which differs from the field order; each int
     * radius is stored as a float in bitmap pixels.
     */
    public RoundedCornersTransformation(Context context, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        super(context);
        topLeftRadius = topLeft;
        bottomLeftRadius = bottomLeft;
        topRightRadius = topRight;
        bottomRightRadius = bottomRight;
    }

    public RoundedCornersTransformation(Context context, int radius) {
        this(context, radius, radius, radius, radius);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap newBitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        RectF rect = new RectF();
        rect.set(0, 0, outWidth, outHeight);
        Path path = new Path();
        // The array holds an x and a y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left, so each corner is circular.
        path.addRoundRect(rect, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        // The red never shows in the result; only its opaque alpha marks where SRC_IN lets the
        // source through.
        paint.setColor(0xFFFF0000);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        canvas.drawPath(path, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect originRect = new Rect();
        originRect.set(0, 0, toTransform.getWidth(), toTransform.getHeight());
        // The source is stretched from its full bounds into outWidth by outHeight without keeping
        // its aspect ratio, for example 400x200 into 100x100.
        canvas.drawBitmap(toTransform, originRect, rect, paint);
        Log.d(TAG, "originRect is " + originRect + ",rect is " + rect);
        return newBitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransformation) {
            RoundedCornersTransformation other = (RoundedCornersTransformation) o;
            return other.topLeftRadius == topLeftRadius
                    && other.bottomLeftRadius == bottomLeftRadius
                    && other.topRightRadius == topRightRadius
                    && other.bottomRightRadius == bottomRightRadius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Adds the radii to the ID's hash before truncating to int, so radii (10,0,0,0) and
        // (0,10,0,0) hash alike; equals still tells them apart.
        return (int) (ID.hashCode() + topLeftRadius + bottomLeftRadius + topRightRadius + bottomRightRadius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Sixteen bytes hold the four radii as four-byte floats after the ID, so different radii
        // give different cache keys.
        messageDigest.update(ByteBuffer.allocate(16)
                .putFloat(topLeftRadius).putFloat(bottomLeftRadius)
                .putFloat(topRightRadius).putFloat(bottomRightRadius)
                .array());
    }
}
