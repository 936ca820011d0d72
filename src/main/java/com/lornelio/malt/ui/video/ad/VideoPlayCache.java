/*
 * Keeps one static record of a video's URL, play progress and type. Each put overwrites the
 * previous record.
 */
package com.lornelio.malt.ui.video.ad;

import android.text.TextUtils;

import com.lornelio.malt.ui.video.model.VideoPlayCacheModel;

public class VideoPlayCache {
    public static VideoPlayCacheModel cache;

    public static VideoPlayCacheModel getCache() {
        if (cache != null)
            return cache;
        return null;
    }

    public static void put(String url, long playProgress, int type) {
        if (cache == null) {
            cache = new VideoPlayCacheModel();
        }
        cache.url = url;
        cache.playTime = playProgress;
        cache.type = type;
    }

    public static long getPlayTime(String url, int type) {
        // Progress is returned only for the same URL saved under a different type. For example,
        // put("a", 3000, 1) then getPlayTime("a", 2) gives 3000, while getPlayTime("a", 1) gives
        // -1.
        if (getCache() != null && getCache().type != type && TextUtils.equals(getCache().url, url)) {
            return getCache().playTime;
        }
        return -1;
    }
}
