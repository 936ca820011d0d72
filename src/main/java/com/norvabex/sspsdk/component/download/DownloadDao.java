/*
 * Stores each DownloadInfo as a JSON string in the private preferences file "ssp_downloads", keyed
 * by the download's name, using DownloadInfo's toJson and fromJson. One shared instance serves the
 * process. Every public method except find is synchronized on it, and find goes through query.
 * Saving a key that already exists replaces its record, so insert and update behave alike. Reads
 * turn missing or unparsable records into null, or skip them, instead of throwing.
 */
package com.norvabex.sspsdk.component.download;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the downloads (DownloadInfo) across restarts, one record per key, in the app's private
 * preferences.
 */
public class DownloadDao {

    /**
     * Set once by getInstance; volatile so a thread that skips the lock sees a fully built object.
     */
    private static volatile DownloadDao instance;
    private final SharedPreferences prefs;

    private DownloadDao(Context context) {
        // The application context is taken so the singleton does not hold the caller's own
        // context; the context passed on later calls is ignored.
        prefs = context.getApplicationContext().getSharedPreferences("ssp_downloads", Context.MODE_PRIVATE);
    }

    public static DownloadDao getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDao.class) {
                if (instance == null) {
                    instance = new DownloadDao(context);
                }
            }
        }
        return instance;
    }

    public synchronized void insert(DownloadInfo info) {
        save(info);
    }

    public synchronized void update(DownloadInfo info) {
        save(info);
    }

    /** null if there is no record for the key */
    public synchronized DownloadInfo query(String key) {
        if (key == null) {
            return null;
        }
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return DownloadInfo.fromJson(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    public DownloadInfo find(String key) {
        return query(key);
    }

    public synchronized List<DownloadInfo> findAll() {
        List<DownloadInfo> all = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            try {
                // String.valueOf turns any stored value into text, so a value that is not a JSON
                // record fails in the parse and is skipped with the other broken records.
                all.add(DownloadInfo.fromJson(new JSONObject(String.valueOf(entry.getValue()))));
            } catch (Exception ignored) {
                // a broken record is skipped
            }
        }
        return all;
    }

    public synchronized void delete(String key) {
        if (key != null) {
            prefs.edit().remove(key).apply();
        }
    }

    private void save(DownloadInfo info) {
        if (info == null || info.getKey() == null) {
            return;
        }
        try {
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            prefs.edit().putString(info.getKey(), info.toJson().toString()).apply();
        } catch (Exception ignored) {
            // not storable: nothing kept
        }
    }
}
