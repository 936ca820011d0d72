/*
 * A single app-wide SharedPreferences wrapper: init must run once, before any read or write, with
 * the file name; every accessor goes through prefs(), which throws IllegalStateException until
 * then. Writes use apply, so memory updates at once and the disk write follows in the background.
 */
package com.evrilin.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装，应用启动时 init 一次后全局使用。
 */
public final class PreferenceStore {

    private static final PreferenceStore INSTANCE = new PreferenceStore();

    private SharedPreferences preferences;

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String name) {
        // A second call replaces the file that every later call uses.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs() {
        if (preferences == null) {
            throw new IllegalStateException("PreferenceStore.init() not called");
        }
        return preferences;
    }

    /** 按值的类型保存 */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        // null removes the key rather than storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, e.g. a Double 2.5, are stored as the text "2.5" and must be read back
            // with getString.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        // The default is returned only when the key is absent; a key stored with another type
        // makes SharedPreferences throw ClassCastException instead.
        return prefs().getString(key, def);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }
}
