/*
 * Wraps a single private-mode SharedPreferences file behind static methods. initialize must run
 * before any getter, put or remove, because each of them reads the static instance. Calling
 * initialize again replaces that instance, so all later calls use the newly named file. Reads pass
 * straight through to SharedPreferences. Writes pick a typed setter from the value's runtime class
 * and commit with apply().
 */
package com.solnorio.android.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Set;

public class SpHelper {
    private static SpHelper instance;
    private SharedPreferences prefs;

    private SpHelper() {
    }

    public static void initialize(Context context) {
        // Uses the fixed default file name "sp_we_config".
        initialize(context, "sp_we_config");
    }

    public static void initialize(Context context, String name) {
        instance = new SpHelper();
        instance.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        instance.init();
    }

    private void init() {

    }

    /**
     * The getters have no guard. If initialize has not run, instance is null and they throw a
     * NullPointerException.
     */
    public static boolean getBoolean(String key, boolean def) {
        return instance.prefs.getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return instance.prefs.getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return instance.prefs.getLong(key, def);
    }

    public static String getString(String key, String def) {
        return instance.prefs.getString(key, def);
    }

    /**
     * Ignores a null or empty key.
     */
    public static void remove(String key) {
        SharedPreferences prefs = instance.prefs;
        if (prefs != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.remove(key);
            edit.apply();
        }
    }

    /**
     * Chooses the typed setter from the value's runtime class. The value must be read back with
     * the matching getter, or SharedPreferences throws a ClassCastException.
     */
    public static void put(String key, Object value) {
        SharedPreferences prefs = instance.prefs;
        if (prefs != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor edit = prefs.edit();
            if (value instanceof Boolean) {
                edit.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                edit.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                edit.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                edit.putFloat(key, (Float) value);
            } else if (value instanceof String) {
                edit.putString(key, (String) value);
            } else if (value instanceof Set) {
                // The unchecked cast means the Set must contain only Strings.
                edit.putStringSet(key, (Set<String>) value);
            } else if (value != null) {
                // Any other type is stored as its toString(). For example, a Double 1.5 is stored
                // as the string "1.5" and can only be read back with getString.
                edit.putString(key, value.toString());
            } else {
                // A null value writes an empty string and does not remove the key.
                edit.putString(key, "");
            }
            // apply() updates the in-memory map at once and writes to disk asynchronously.
            edit.apply();
        }
    }
}
