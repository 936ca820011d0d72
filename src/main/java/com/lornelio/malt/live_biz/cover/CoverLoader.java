package com.lornelio.malt.live_biz.cover;

import android.content.Context;

import java.io.File;

/**
 * Once a live has started, the compressed copies that the cover upload left in its cache folder
 * ("live_cover_compress", see ImageUploadTask) are no longer needed: start() deletes them on a
 * background thread.
 */
public class CoverLoader {

    private final File cacheDir;

    public CoverLoader(Context context) {
        cacheDir = context.getDir("live_cover_compress", Context.MODE_PRIVATE);
    }

    public void start() {
        new Thread(this::clear, "live-cover-cache").start();
    }

    /**
     * Deletes the files in the cache folder; returns how many went.
     */
    int clear() {
        File[] files = cacheDir.listFiles();
        int deleted = 0;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.delete()) {
                    deleted++;
                }
            }
        }
        return deleted;
    }
}
