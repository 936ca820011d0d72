/*
 * Holds a single static string-to-integer map behind an eagerly created INSTANCE and offers only a
 * way to empty it; an exception while clearing is logged, not thrown.
 */
package com.valratec.android.common.utils;

import com.evrilin.android.common.utils.Logger2;

import java.util.HashMap;

public final class StatCache {
    public static final StatCache INSTANCE;
    private static final int LIMIT = 5;
    private static final HashMap<String, Integer> cache;

    private StatCache() {
    }

    static {
        // Runs once when the class is initialised, so INSTANCE and the map exist before any caller
        // can reach them.
        StatCache statCache = new StatCache();
        INSTANCE = statCache;
        cache = new HashMap();
    }

    /**
     * The map is static, so clearing through INSTANCE empties it for every user of the class.
     */
    public final void clearCache() {
        try {
            cache.clear();
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

}
