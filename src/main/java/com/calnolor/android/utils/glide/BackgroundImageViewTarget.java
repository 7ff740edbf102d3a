/*
 * Shows Glide's placeholder and error drawables as the ImageView's background rather than its
 * image, and once the real drawable loads, shows it as the image and swaps the background for a
 * fixed color.
 */
package com.calnolor.android.utils.glide;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/**
 * 占位图和错误图设置为imageview的背景，加载完成后背景改为固定颜色
 */
public class BackgroundImageViewTarget extends DrawableImageViewTarget {
    private ImageView imageView;

    public BackgroundImageViewTarget(ImageView view) {
        super(view);
        imageView = view;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        imageView.setBackground(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        imageView.setBackground(errorDrawable);
    }

    @Override
    protected void setResource(Drawable resource) {
        super.setResource(resource);
        // Replaces the placeholder background set in onLoadStarted; the super call first puts the
        // loaded drawable into the image itself.
        imageView.setBackgroundColor(Color.parseColor("#f6f7f9"));
    }
}
