/*
 * Downloads a url into a shared on-disk cache and returns the cached file. initCache lazily opens
 * a single DiskCache with double-checked locking on a volatile static field. getCachedFile calls
 * initCache first, then looks up the url's hash. On a miss it fetches the url through JsonHelper,
 * writes the response into a cache entry and reads the entry back. Exceptions at any step yield
 * null rather than propagating.
 */
package com.pelvavik.plugin;

import android.content.Context;

import java.io.File;

@Deprecated
public class FileCache2 {
    /**
     * Shared by all callers. It is volatile so that the null check outside the lock sees a fully
     * opened cache.
     */
    public static volatile DiskCache cache;

    /** Returns the cached file for the url, downloading it into the cache first if needed. */
    public static File getCachedFile(Context context, String str) {
        File file = null;
        DiskCache diskCache;
        String key;
        DiskCache.CacheEntry entry;
        try {
            initCache(context);
            if (cache == null) {
                return null;
            }
            diskCache = cache;
            // Keys are a hash of the url, so the same url always maps to the same entry.
            key = CacheUtils.hashKey(str);
            entry = diskCache.get(key);
        } catch (Exception e) {
            return null;
        }
        if (entry == null) {
            JsonHelper request = null;
            try {
                try {
                    request = JsonHelper.fetch((CharSequence) str);
                    if (request.isSuccessful()) {
                        // Writes to value index 0 of the entry, and reads later use the same
                        // index.
                        DiskCache.CacheEditor editor = diskCache.edit(key);
                        try {
                            request.writeTo(editor.getFile(0));
                            editor.commit();
                        } finally {
                            // Runs whether or not writeTo or commit threw.
                            editor.abortUnlessCommitted();
                        }
                        diskCache.flush();
                        entry = diskCache.get(key);
                    } else {
                        Integer.valueOf(request.getStatusCode());
                    }
                } catch (Exception e) {
                    // closed below if the request was created
                } catch (Throwable t) {
                    if (request != null) {
                        request.close();
                    }
                    throw t;
                }
                // Closes the request on success, on a non-success status, and after a caught
                // Exception.
                if (request != null) {
                    request.close();
                }
            } catch (Exception e) {
                return null;
            }
        }
        try {
            if (entry != null) {
                file = entry.getFile(0);
            }
        } catch (Exception e) {
        }
        return file;
    }

    public static void initCache(Context context) {
        try {
            if (context != null && cache == null) {
                synchronized (FileCache2.class) {
                    // Second check inside the lock, so only one thread opens the cache. If the
                    // open fails, the field stays null and a later call tries again.
                    if (cache == null) {
                        try {
                            // Uses app-specific external storage when getStorageState is
                            // non-negative, and otherwise a private internal directory. Both paths
                            // end in a "cache" subfolder under "adx".
                            File file = CacheUtils.getStorageState(context) >= 0 ? new File(context.getExternalFilesDir("adx"), "cache") : new File(context.getDir("adx", 0), "cache");
                            // 10 MB cache
                            cache = DiskCache.open(file, 0, 1, 10485760L);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
