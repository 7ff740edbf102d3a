/*
 * Configures Glide's in-memory caches. applyOptions asks MemorySizeCalculator for the sizes Glide
 * would pick on this device, then installs an LRU resource cache and an LRU bitmap pool, each at
 * 80% of those defaults. registerComponents adds nothing.
 */
package com.calnolor.android.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

/**
 * 用作 Glide 的统一配置
 */
public class RYGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //修改内存缓存大小为默认的 0.8f
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int memoryCacheSize = calculator.getMemoryCacheSize();
        int bitmapPoolSize = calculator.getBitmapPoolSize();
        // The int cast truncates: a default of 10,000,001 bytes gives 8,000,000.
        builder.setMemoryCache(new LruResourceCache((int) (memoryCacheSize * 0.8)));
        builder.setBitmapPool(new LruBitmapPool((int) (bitmapPoolSize * 0.8)));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }
}
