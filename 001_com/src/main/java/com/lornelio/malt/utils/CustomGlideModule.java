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
    int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder)
    {
        String cacheDir = MediaUtils.getCacheDirPath(context);

        if (!TextUtils.isEmpty(cacheDir))
        {
            builder.a(new com.bumptech.glide.load.engine.b.d(cacheDir, "glide", this.diskCacheSize));
        }

        builder.a(new com.bumptech.glide.load.engine.b.g(context, this.diskCacheSize));
        builder.a(new com.bumptech.glide.load.engine.b.f(context, "cache", this.diskCacheSize));
        builder.a(new com.bumptech.glide.load.engine.b.h(this.memoryCacheSize));
        builder.a(new com.bumptech.glide.load.engine.a.k(this.memoryCacheSize));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry)
    {

    }
}
