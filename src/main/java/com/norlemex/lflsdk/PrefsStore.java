/*
 * Hands out one SharedPreferences-backed store per file name and caches them in a static map, so
 * each name is opened once. A blank name maps to the store named HtLflSp. Callers read and write
 * through the exposed preferences field.
 */
package com.norlemex.lflsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PrefsStore {

    public static Map<String, PrefsStore> instances = new HashMap<>();
    public static PrefsStore get(Context context, String name) {
        // null, empty or whitespace-only names fall back to the default store
        boolean blank = true;
        if (name != null) {
            for (int i = 0; i < name.length(); i++) {
                if (!Character.isWhitespace(name.charAt(i))) {
                    blank = false;
                    break;
                }
            }
        }
        if (blank)
            name = "HtLflSp";
        // The cache is an unsynchronized HashMap keyed by the resolved name.
        PrefsStore result = instances.get(name);
        if (result == null) {
            result = new PrefsStore(context, name);
            instances.put(name, result);
        }
        return result;
    }

    public PrefsStore(Context context, final String name) {
        // Goes through the application context, so stores opened from different activities share
        // the same private preferences file.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences preferences;
}
