package com.calnolor.android.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.signature.ObjectKey;
import com.calnolor.android.utils.glide.StringDataFetcher;
import com.calnolor.android.utils.glide.VideoThumbnailDecoder;

public class RyGlideModule extends AppGlideModule {

    private static final String TAG = "RYGlideModule";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        // append registers the loader after Glide's built-in String loaders rather than ahead of
        // them.
        registry.append(String.class, String.class, new ModelLoaderFactory<String, String>() {
            @Override
            public ModelLoader<String, String> build(MultiModelLoaderFactory multiFactory) {
                return new ModelLoader<String, String>() {
                    @Nullable
                    @Override
                    public LoadData<String> buildLoadData(String model, int width, int height, Options options) {
                        return createLoadData(model, width, height, options);
                    }

                    @Override
                    public boolean handles(String model) {
                        return isVideoUri(model);
                    }

                    @Nullable
                    public LoadData<String> createLoadData(String model, int width, int height, Options options) {
                        // ObjectKey(model) makes the whole string the cache key, so distinct
                        // strings get distinct keys. Width, height and options are not used in
                        // building the load data.
                        return new LoadData<>(new ObjectKey(model), new StringDataFetcher(model));
                    }

                    public boolean isVideoUri(String uri) {
                        return uri != null && uri.startsWith("video://");
                    }
                };
            }

            @Override
            public void teardown() {
                // Do nothing.
            }
        });

        // The decoder is built with Glide's own bitmap pool, the one that Glide instance holds.
        registry.append(String.class, Bitmap.class, new VideoThumbnailDecoder(glide.getBitmapPool()));

    }



}
