/*
 * Configures Glide's caches at startup. It uses a 100 MiB disk cache in a "glide" folder under the
 * app cache directory when MediaUtils reports one, and falls back to Glide's built-in cache
 * factories otherwise. Memory cache and bitmap pool are sized from the heap.
 */
package com.lornelio.malt.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

public class CustomGlideModule implements GlideModule
{
    int diskCacheSize = 1024 * 1024 * 100;
    /**
     * The cast applies before the division, so the heap limit is narrowed to int first; a 256 MiB
     * maximum heap gives 32 MiB.
     */
    int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder)
    {
        String cacheDir = MediaUtils.getCacheDirPath(context);

        if (!TextUtils.isEmpty(cacheDir))
        {
            builder.setDiskCache(new com.bumptech.glide.load.engine.cache.DiskLruCacheFactory(cacheDir, "glide", this.diskCacheSize));
        }
        else
        {
            builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, this.diskCacheSize));
            builder.setDiskCache(new com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory(context, "cache", this.diskCacheSize));
        }
        // The memory cache and the bitmap pool each get this size, so together they may hold up to
        // a quarter of the maximum heap.
        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(this.memoryCacheSize));
        builder.setBitmapPool(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(this.memoryCacheSize));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry)
    {

    }
}
