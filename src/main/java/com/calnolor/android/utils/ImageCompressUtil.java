/*
 * Turns a picture file into a smaller JPEG, skipping the work when the file is already small.
 * compressImage checks the byte size and asks scaleBitmap for a resized, EXIF-rotated bitmap.
 * scaleBitmap resizes only when the image exceeds 2000 by 3500 px and is not extremely narrow or
 * wide; otherwise compressImage decodes the full image. The result is written at quality 60 to a
 * new random file. scaleBitmap relies on decodeBitmap for bounds and pixels and on
 * calculateSampleSize for the decode subsampling. compressImageAsync runs the same job through
 * CompletableFuture.
 */
package com.calnolor.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import java8.util.concurrent.CompletableFuture;

import ldk.util.logger.Logger;

/**
 * 压缩图片的工具类，这个工具类的压缩是按实质大小压缩
 * 首先读取宽高，来决定是缩放还是不缩放
 */
public class ImageCompressUtil {
    private static final String TAG = "ImageCompressUtil";

    /**
     * Target bounds for scaleBitmap; only images beyond one of these bounds and within the aspect
     * limits are resized.
     */
    private static int MAX_WIDTH = 2000;
    private static int MAX_HEIGHT = 3500;

    private ImageCompressUtil() {
    }

    /**
     * 一个压缩命令，可以放心调用，按实际大小进行压缩
     * 由于压缩有实际大小，有可能不压缩
     *
     * @param srcFileName 待压缩的图片
     * @return 输出的图片路径
     */
    public static String compressImage(String srcFileName) {
        // A fresh path is made on each call, so outputs never overwrite each other.
        String outFileName = createCompressedPath(srcFileName);
        Log.d(TAG, "outFileName is " + outFileName);

        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outFileName);

            // 如果发现要压缩的图片大小小于500K，直接返回
            if (new File(srcFileName).length() <= 0.5 * 1e6) {
                return srcFileName;
            }

            // 试图获取解压后的Bitmap
            Bitmap scaledBitmap = scaleBitmap(srcFileName);
            if (scaledBitmap == null) {
                Logger.debug(TAG, "bitmap is null");
                scaledBitmap = BitmapFactory.decodeFile(srcFileName);
            }
            if (scaledBitmap == null) {
                return srcFileName;
            }

            Logger.debug(TAG, "start compress");
            // The new path is returned only once this JPEG write has been reached.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);

            // 无用位图
            scaledBitmap.recycle();
            return outFileName;
        } catch (IOException e) {
            e.printStackTrace();
            // Any I/O failure falls back to the source path.
            return srcFileName;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // 关闭失败时忽略
                }
            }
        }
    }

    /**
     * 异步压缩图片
     *
     * @param srcFileName 源文件路径
     * @return 异步结果
     */
    public static CompletableFuture<String> compressImageAsync(String srcFileName) {
        // Runs compressImage on CompletableFuture's default async executor and completes with the
        // same path it would return.
        return CompletableFuture.supplyAsync(CompressImageSupplier.of(srcFileName));
    }

    /**
     * 读取指定路径的图片，如果图片的大小超过了MAX_WIDTH和MAX_HEIGHT，
     * 那么实际调整大小，否则不调整
     * 如果不调整大小，那么返回一个空的Bitmap
     *
     * @param filename 文件的路径
     * @return 保证返回的Bitmap是尺寸比较小，既可以作为缩略图，又可以用于压缩的Bitmap
     */
    private static Bitmap scaleBitmap(String filename) {
        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeBitmap(filename, options);
        int originHeight = options.outHeight;
        int originWidth = options.outWidth;
        // The bounds-only decode fills just outWidth and outHeight; a negative width or
        // non-positive height means the file could not be read as an image.
        if (originWidth < 0 || originHeight <= 0) {
            throw new IllegalStateException("getScaleBitmap, 读取到actualWidth或者actualHeight小于0");
        }
        float aspectRate = (float) originWidth / originHeight;
        // Very tall or very wide images (width/height below 0.25 or above 2) are left alone, as
        // are images within both bounds.
        boolean exceedAspectRate = (aspectRate < 0.25) || (aspectRate > 2);
        boolean isMiddleImage = !exceedAspectRate && (originHeight > MAX_HEIGHT || originWidth > MAX_WIDTH);
        if (isMiddleImage) {
            int realHeight = 0;
            int realWidth = 0;
            float scaleAspectRate = (float) MAX_WIDTH / MAX_HEIGHT;

            // Fits the image into 2000 by 3500 while keeping its shape. For example, 3000 by 4000
            // has ratio 0.75, above 2000/3500 ≈ 0.571, so the width becomes 2000 and the height
            // (int)(2000 / 3000 × 4000) = 2666.
            if (aspectRate < scaleAspectRate) {
                realHeight = MAX_HEIGHT;
                realWidth = (int) ((float) MAX_HEIGHT / originHeight * originWidth);
            } else if (aspectRate > scaleAspectRate) {
                realWidth = MAX_WIDTH;
                realHeight = (int) ((float) MAX_WIDTH / originWidth * originHeight);
            } else {
                realWidth = MAX_WIDTH;
                realHeight = MAX_HEIGHT;
            }
            // For that example the sample size is 2, so the file decodes at 1500 by 2000, and the
            // matrix below scales it by about 1.33 onto the 2000 by 2666 canvas.
            options.inSampleSize = calculateSampleSize(originWidth, originHeight, realWidth, realHeight);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];
            Bitmap mSrcBitmap = decodeBitmap(filename, options);

            scaledBitmap = Bitmap.createBitmap(realWidth, realHeight, Bitmap.Config.ARGB_8888);
            // Uses the decoded size left in options, which reflects the sample size rather than
            // the original size.
            float ratioX = realWidth / ((float) options.outWidth);
            float ratioY = realHeight / ((float) options.outHeight);
            Matrix middleMatrix = new Matrix();
            middleMatrix.setScale(ratioX, ratioY, 0, 0);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(middleMatrix);
            canvas.drawBitmap(mSrcBitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

            mSrcBitmap.recycle();

            try {
                // EXIF rotation is applied only in this resized branch; a read failure leaves the
                // bitmap unrotated.
                ExifInterface exif = new ExifInterface(filename);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                Matrix matrix = new Matrix();
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270);
                }
                // With no rotation the matrix is the identity, and createBitmap may then return
                // the same bitmap.
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return scaledBitmap;
    }

    private static Bitmap decodeBitmap(String filename, BitmapFactory.Options options) {
        // With inJustDecodeBounds set, decodeFile returns null by design, so the stream pass below
        // also runs. Its result is discarded; only the fields it writes into options matter.
        Bitmap decodedBitmap = BitmapFactory.decodeFile(filename, options);
        if (decodedBitmap == null) {
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(filename);
                // 只用于填充options，返回值不使用
                BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return decodedBitmap;
    }

    /**
     * Starts from the larger rounded-up ratio of actual to expected size, then raises it until the
     * decoded pixel count is at most twice the target area. For 3000×4000 to 2000×2666, both
     * ratios round up to 2, and 12,000,000 / 4 = 3,000,000 is under the cap of 10,664,000, so 2 is
     * returned.
     */
    private static int calculateSampleSize(int actualWidth, int actualHeight, int expectedWidth, int expectedHeight) {
        int inSampleSize = 1;

        if (actualHeight > expectedHeight || actualWidth > expectedWidth) {
            int heightRatio = (int) Math.ceil((float) actualHeight / expectedHeight);
            int widthRatio = (int) Math.ceil((float) actualWidth / expectedWidth);
            inSampleSize = Math.max(heightRatio, widthRatio);
        }

        float totalPixels = actualWidth * actualHeight;
        float maxWidth = 2;
        float totalReqPixelsCap = expectedWidth * expectedHeight * maxWidth;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    private static String createCompressedPath(String departPhotoPath) {
        // The file name comes only from a random UUID with a .jpg suffix, placed where
        // FileUtils.getFilePath resolves it.
        return FileUtils.getFilePath(UUID.randomUUID() + ".jpg");
    }
}
