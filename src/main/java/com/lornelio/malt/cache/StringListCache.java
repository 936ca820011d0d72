/*
 * Keeps one static list of strings; setItems copies into it in place, so lists returned by
 * getItems reflect later updates.
 */
package com.lornelio.malt.cache;

import java.util.ArrayList;
import java.util.List;

public class StringListCache {
    private static List<String> items = new ArrayList<>();

    public static List<String> getItems() {
        return items;
    }

    public static void setItems(List<String> items) {
        StringListCache.items.clear();
        StringListCache.items.addAll(items);
    }

}
