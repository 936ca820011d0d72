/*
 * Two small helpers: one builds a one-entry raw HashMap, the other writes a single string into
 * SharedPreferences.
 */
package com.norlemex.lflsdk;

import android.content.SharedPreferences;

import java.util.HashMap;

public class PrefUtils {

    public static HashMap singletonMap(final String key, final String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static void putString(SharedPreferences preferences, final String key, final String value) {
        // apply commits asynchronously, so this returns before the value reaches disk.
        preferences.edit().putString(key, value).apply();
    }
}
