/*
 * Holds one lazily built HttpProxyCacheServer that caches video downloads in a private app
 * directory named videocache. The cache is capped at 1000 * 1024 * 1024 = 1,048,576,000 bytes and
 * 20 files.
 */
package com.lornelio.malt.utils;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.solnorio.android.common.Logger2;

import java.io.File;

public class VideoCacheManager {
    private HttpProxyCacheServer proxyServer;

    /**
     * The server is built from the Context of the first call; later calls return that server and
     * ignore their own context.
     */
    public HttpProxyCacheServer getProxyServer(Context context) {
        if (proxyServer == null) {
            proxyServer = new HttpProxyCacheServer.Builder(context)
                    .maxCacheSize(1000 * 1024 * 1024)
                    .cacheDirectory(getCacheDirectory(context))
                    .maxCacheFilesCount(20)
                    .build();
        }

        return proxyServer;
    }

    public static VideoCacheManager getInstance() {
        // The holder class is initialised on first access, which gives a lazy singleton without
        // locking.
        return SingletonHolder.INSTANCE;
    }

    public static File getCacheDirectory(Context context) {
        File cacheDirectory = context.getDir("videocache", Context.MODE_PRIVATE);
        return ensureDirectory(cacheDirectory);
    }

    private static File ensureDirectory(File dir) {
        // A failed mkdirs is only logged, and the directory is returned either way.
        if (!dir.exists() && !dir.mkdirs()) {
            Logger2.log("directory not created -> " + dir.getAbsolutePath());
        }
        return dir;
    }

    private static class SingletonHolder {
        private static final VideoCacheManager INSTANCE = new VideoCacheManager();
    }
}
