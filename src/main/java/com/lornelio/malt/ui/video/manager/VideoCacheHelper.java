/*
 * Builds player option sets and gives out the app's private cache directories, plus one shared
 * ExoPlayer cache. applyCacheOptions and applyPlayerOptions each return a fresh AVOptions, and the
 * first also sets cache-dir to the videocache directory. getVideoCache creates a
 * least-recently-used SimpleCache in an exo subfolder on first use and returns that same instance
 * afterwards.
 */
package com.lornelio.malt.ui.video.manager;

import android.content.Context;
import android.text.TextUtils;

import com.solnorio.android.common.Logger2;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.pili.pldroid.player.AVOptions;

import java.io.File;

/**
 * 视频缓存
 */

public class VideoCacheHelper {
    private static String cacheDirPath = "";
    /**
     * Uses the same values as applyPlayerOptions, plus cache-dir, which is set only when the path
     * is non-empty. cacheDirPath keeps the last path computed.
     */
    public static AVOptions applyCacheOptions(AVOptions options, Context context) {
        AVOptions avOptions = new AVOptions();
        cacheDirPath = getVideoCacheDir(context).getPath();
        if (!TextUtils.isEmpty(cacheDirPath)) {
            avOptions.setString("cache-dir", cacheDirPath);
        }
        avOptions.setInteger("mp4-preload", 10 * 1000);
        avOptions.setInteger("timeout", 10 * 1000);
        avOptions.setInteger("mediacodec", 0);
        avOptions.setInteger("fast-open", 1);
        avOptions.setInteger("open-retry-times", 3);//重连次数
        avOptions.setInteger("accurate-seek", 1);
        return avOptions;
    }

    public static AVOptions applyPlayerOptions(AVOptions options) {
        AVOptions avOptions = new AVOptions();
        avOptions.setInteger("mp4-preload", 10 * 1000);
        avOptions.setInteger("timeout", 10 * 1000);
        avOptions.setInteger("mediacodec", 0);
        avOptions.setInteger("fast-open", 1);
        avOptions.setInteger("open-retry-times", 3);//重连次数
        avOptions.setInteger("accurate-seek", 1);
        return avOptions;
    }

    public static File getVideoCacheDir(Context context) {
        // getDir returns an app-private directory named videocache and creates it if needed.
        // ensureDirectory logs when a directory cannot be made.
        return ensureDirectory(context.getDir("videocache", Context.MODE_PRIVATE));
    }

    public static File getVideoCacheDir2(Context context) {
        return ensureDirectory(context.getDir("videocache2", Context.MODE_PRIVATE));
    }

    public static File getTextImageCacheDir(Context context) {
        return ensureDirectory(context.getDir("textimagevache", Context.MODE_PRIVATE));
    }

    /**
     * Returns the directory even when it could not be created, so callers must cope with a missing
     * folder.
     */
    private static File ensureDirectory(File dir) {
        if (!dir.exists() && !dir.mkdirs()) {
            Logger2.log("directory not created -> " + dir.getAbsolutePath());
        }
        return dir;
    }

    /**
     * Kept static because SimpleCache allows only one instance per folder at a time, so the folder
     * is opened once and shared.
     */
    private static Cache videoCache;
    public static Cache getVideoCache(Context context) {
        if(videoCache == null) {
            // Evicts least-recently-used data once the cache passes 314572800 bytes (300 × 1024 ×
            // 1024). It keeps its index in an ExoDatabaseProvider database.
            videoCache = new SimpleCache(ensureDirectory(new File(getVideoCacheDir(context), "exo")), new LeastRecentlyUsedCacheEvictor(314572800L), new com.google.android.exoplayer2.database.ExoDatabaseProvider(context));
        }

        return videoCache;
    }
}
