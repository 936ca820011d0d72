/*
 * Keeps a process-wide, static in-memory store of FeedInfo objects: each feed is held once by its
 * feedId, and separate ordered id lists per string key describe which feeds a given list shows and
 * in what order. The replace, append and prepend methods write a key's id list and merge each feed
 * into the shared map, and getFeeds turns a key's ids back into objects, skipping ids that have no
 * stored feed. Because feeds are shared between keys, updating one feed through any key changes
 * what every key's list returns. None of this is synchronized, so callers must keep to one thread.
 */
package com.lornelio.malt.ui.feed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lornelio.malt.api.model.FeedInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FeedInfoCache {

    /**
     * Only feeds with a non-empty feedId get in here; the first object stored for an id stays the
     * map value and later arrivals are merged into it.
     */
    private static Map<String, FeedInfo> feedsById = new HashMap<>();
    /**
     * Id lists can hold duplicates, since appending does not check for them: ids [x, y, x] make
     * getFeeds return the x feed twice.
     */
    private static Map<String, List<String>> feedIdsByKey = new HashMap<>();

    private static List<FeedInfo> allFeeds = new ArrayList<>();
    private static List<FeedInfo> cachedFeedList = new ArrayList<>();
    /**
     * 最后同步时间
     */
    private static long lastSyncTime;
    private static String currentPageKey;

    /**
     * Returns the already stored object when one exists for f's id, so callers share one instance;
     * otherwise f is stored and returned itself. A feed with an empty id is returned unchanged and
     * never stored.
     */
    public static FeedInfo resolveFeed(@NonNull FeedInfo f) {
        FeedInfo feed = null;
        if (!TextUtils.isEmpty(f.feedId)) {
            feed = feedsById.get(f.feedId);
            if (feed == null) {
                cacheFeed(f);
            }
        }

        return feed != null ? feed : f;
    }

    public static void cacheFeed(FeedInfo f) {
        if (!TextUtils.isEmpty(f.feedId)) {
            mergeFeed(f);
        }
    }

    // 合并缓存里的数据
    private static void mergeFeed(FeedInfo n) {
        if (!TextUtils.isEmpty(n.feedId)) {
            FeedInfo f = feedsById.get(n.feedId);
            if (f == null) {
                feedsById.put(n.feedId, n);
            } else {
                f.copyFrom(n);
            }
        }
    }

    /**
     * Drops the feed from the shared map, which hides it from every key's list, but takes only the
     * first matching id out of this key's list; other copies of the id stay and are skipped by
     * getFeeds.
     */
    public static void removeFeed(String key, String feedId) {
        if (TextUtils.isEmpty(feedId))
            return;

        feedsById.remove(feedId);

        List<String> list = feedIdsByKey.get(key);
        if (list != null) {
            Iterator<String> t = list.iterator();
            while (t.hasNext()) {
                if (feedId.equals(t.next())) {
                    t.remove();
                    break;
                }
            }
        }
    }

    public static void removeKey(String key) {
        if (!TextUtils.isEmpty(key))
            feedIdsByKey.remove(key);
    }

    /**
     * Empties only the two maps; allFeeds, the sync time and the page key keep their values.
     */
    public static void clear() {
        feedsById.clear();
        feedIdsByKey.clear();
    }

    /**
     * Reuses the key's existing list object, clearing it first, so the new order fully replaces
     * the old one while shared feed objects are merged in place.
     */
    public static void replaceFeeds(String key, List<FeedInfo> list) {
        if (TextUtils.isEmpty(key))
            return;

        List<String> idList = feedIdsByKey.get(key);
        if (idList == null) {
            idList = new ArrayList<>();
            feedIdsByKey.put(key, idList);
        } else {
            idList.clear();
        }

        for (FeedInfo f : list) {
            idList.add(f.feedId);
            mergeFeed(f);
        }
    }

    public static void appendFeeds(String key, List<FeedInfo> list) {
        if (TextUtils.isEmpty(key) || list == null)
            return;

        List<String> idList = feedIdsByKey.get(key);
        if (idList == null) {
            idList = new ArrayList<>();
            feedIdsByKey.put(key, idList);
        }

        for (FeedInfo f : list) {
            idList.add(f.feedId);
            mergeFeed(f);
        }
    }

    public static void prependFeed(String key, FeedInfo f) {
        if (TextUtils.isEmpty(key) || f == null)
            return;

        List<String> idList = feedIdsByKey.get(key);
        if (idList == null) {
            idList = new ArrayList<>();
            feedIdsByKey.put(key, idList);
        }

        // Inserting at index 0 puts the feed first in the key's order.
        idList.add(0, f.feedId);
        mergeFeedEntry(f);
    }

    // 合并缓存里的数据
    private static void mergeFeedEntry(FeedInfo n) {
        if (!TextUtils.isEmpty(n.feedId)) {
            FeedInfo f = feedsById.get(n.feedId);
            if (f == null) {
                feedsById.put(n.feedId, n);
            } else {
                f.copyFrom(n);
            }
        }
    }

    /**
     * Reading a key that has no list yet creates and stores an empty list for it as a side effect.
     * The returned list is new, but its elements are the shared cached objects.
     */
    public static List<FeedInfo> getFeeds(String key) {
        List<String> idList = feedIdsByKey.get(key);
        if (idList == null) {
            idList = new ArrayList<>();
            feedIdsByKey.put(key, idList);
        }

        List<FeedInfo> list = new ArrayList<>();
        for (String id : idList) {
            FeedInfo f = feedsById.get(id);
            if (f != null)
                list.add(f);
        }

        return list;
    }

    public static List<FeedInfo> getAllFeeds() {
        // Returns the live list itself, so callers' changes act on the cache directly.
        return allFeeds;
    }

    public static void removeFromAllFeeds(String feedId) {
        if (TextUtils.isEmpty(feedId))
            return;

        Iterator<FeedInfo> it = allFeeds.iterator();
        while (it.hasNext()) {
            if (feedId.equals(it.next().feedId)) {
                it.remove();
                break;
            }
        }
    }

    public static long getLastSyncTime() {
        return lastSyncTime;
    }

    public static void setLastSyncTime(long lastSyncTime) {
        FeedInfoCache.lastSyncTime = lastSyncTime;
    }

    public static String getCurrentPageKey() {
        return currentPageKey;
    }

    public static void setCurrentPageKey(String currentPageKey) {
        FeedInfoCache.currentPageKey = currentPageKey;
    }
}
