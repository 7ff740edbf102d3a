/*
 * Static helpers that start Glide loads into ImageViews with preset placeholders, error images and
 * circle or rounded-corner transforms, plus builders for resize query suffixes that are appended
 * to image URLs. The public load methods funnel into loadCircleImage, loadVideoThumbnail,
 * loadTransformedImage or loadWithPlaceholder. Each of these builds a RequestOptions and hands it
 * to Glide. The last two return early, without loading, when the view's Activity is already
 * destroyed. The remaining methods are pure string builders and a size probe that reads only the
 * header of a local image file.
 */
package com.calnolor.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calnolor.android.R;
import com.calnolor.android.utils.glide.BackgroundImageViewTarget;
import com.calnolor.android.utils.glide.RoundedCornersTransformation;

public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * A placeholder of -1 means no placeholder is set; the error resource is always applied and
     * the image is cropped to a circle.
     */
    public static void loadCircleImage(ImageView imageView, String url, int placeholder, int error) {
        RequestOptions options = new RequestOptions().error(error).circleCrop();
        if (placeholder != -1) {
            options.placeholder(placeholder);
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadAvatar(ImageView imageView, String avatarUrl) {
        // The avatar URL gets a suffix read from a string resource, and the default avatar serves
        // as both placeholder and error image.
        String limitSuffix = imageView.getContext().getString(R.string.oss_min);
        loadCircleImage(imageView, avatarUrl + limitSuffix, R.mipmap.default_avatar, R.mipmap.default_avatar);
    }

    public static void loadImage(ImageView imageView, String url,
                                 int topLeftRadius, int topRightRadius,
                                 int bottomLeftRadius, int bottomRightRadius) {
        // A width and height of -1 keep the image at its original dimensions.
        loadTransformedImage(imageView, url, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius, -1, -1);
    }

    public static void loadCenterCropImage(ImageView imageView, String url) {
        loadVideoThumbnail(imageView, url, new RequestOptions().centerCrop());
    }

    public static void loadVideoThumbnail(ImageView imageView, String url, RequestOptions options) {
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(R.drawable.placeholder);
        Glide.with(imageView)
                .load("video://" + url)
                .apply(options)
                .into(imageView);
    }

    public static void loadTransformedImage(ImageView imageView, String url,
                                            int topLeftRadius, int topRightRadius,
                                            int bottomLeftRadius, int bottomRightRadius,
                                            int width, int height) {
        Context context = imageView.getContext();
        // Loading stops before any Glide call when the Context is an Activity that is already
        // destroyed; the check is made only on API 19 and later.
        if (context instanceof Activity && Build.VERSION.SDK_INT >= 19) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.colorf6f7f9)
                .error(R.color.colorf6f7f9)
                .transform(new RoundedCornersTransformation(context, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius))
                .override(width < 0 ? Target.SIZE_ORIGINAL : width, height < 0 ? Target.SIZE_ORIGINAL : height);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadBackground(ImageView imageView, String url) {
        loadWithPlaceholder(imageView, url, R.drawable.image_default_backgroud);
    }

    private static void loadWithPlaceholder(ImageView imageView, String url, int placeholderId) {
        Context context = imageView.getContext();
        if (context instanceof Activity && Build.VERSION.SDK_INT >= 19) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        RequestOptions options = new RequestOptions();
        // A placeholderId of -1, as passed by loadDefaultBackground, skips the placeholder; the
        // error drawable is set either way.
        if (placeholderId != -1) {
            options.placeholder(getScaledDrawable(imageView, placeholderId));
        }
        options.error(getScaledDrawable(imageView, R.drawable.image_default_backgroud_error));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(new BackgroundImageViewTarget(imageView));
    }

    private static Drawable getScaledDrawable(View view, int drawableId) {
        Resources res = view.getContext().getResources();
        Drawable drawable = res.getDrawable(drawableId);
        // The bounds come from the view's measured size, which is 0 by 0 before the view has been
        // measured.
        drawable.setBounds(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return drawable;
    }

    public static void loadDefaultBackground(ImageView imageView, String url) {
        loadWithPlaceholder(imageView, url, -1);
    }

    /**
     * @param width  缩放宽
     * @param height 缩放高
     * @return 缩放 fit suffix
     */
    public static String buildFitSizeSuffix(int width, int height) {
        // For 1080 by 1920 this yields
        // ?x-oss-process=image/resize,m_mfit,w_1080,h_1920,limit_0/crop,w_1080,h_1920,g_center;
        // the same w/h pair feeds both the resize step and the crop step.
        String wh = "w_" + width + ",h_" + height;
        return "?x-oss-process=image/resize,m_mfit," + wh + ",limit_0/crop," + wh + ",g_center";
    }

    public static String appendScreenSize(String siteUrl, Context context) {
        // The suffix starts with '?', so siteUrl is expected to carry no query string of its own.
        String fitSizeSuffix = buildFitSizeSuffix(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context));
        return siteUrl + fitSizeSuffix;
    }

    public static String buildLimitSuffix(int minWidth, int minHeight) {
        // This is the same resize step as buildFitSizeSuffix without the crop: 200, 100 gives
        // ?x-oss-process=image/resize,m_mfit,w_200,h_100,limit_0.
        return "?x-oss-process=image/resize,m_mfit," +
                "w_" + minWidth + "," +
                "h_" + minHeight + "," +
                "limit_0";
    }

    public static void showOrHideImage(ImageView imageView, String imageUrl) {
        // A null or empty URL hides the view with GONE, so it takes no layout space, and no load
        // starts.
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            loadBackground(imageView, imageUrl);
        }
    }

    public static int[] getImageSize(@NonNull String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the header is read and no bitmap is allocated; if the file
        // cannot be decoded, the outputs are -1 and the result is {-1, -1}.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return new int[]{options.outWidth, options.outHeight};
    }

}
