package com.lornelio.malt.biz.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import api.PlayerApplication;

/**
 * Remembers, by file name, where a chat or notice file was downloaded from (its link, bucket and
 * object key), so the file manager can offer only files that have a link. Kept in the app's
 * preferences, one JSON entry per name.
 */
public final class FileCache {

    private static final String PREFS = "file_cache";
    private static final Gson GSON = new Gson();

    private FileCache() {
    }

    public static class FileModel {
        public String url;
        public String fileName;
        public String bucketName;
        public String objectKey;

        public FileModel(String url, String fileName, String bucketName, String objectKey) {
            this.url = url;
            this.fileName = fileName;
            this.bucketName = bucketName;
            this.objectKey = objectKey;
        }
    }

    private static SharedPreferences prefs() {
        Context context = PlayerApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores model under its file name, replacing what was there; a model without a name is ignored. */
    public static void save(FileModel model) {
        SharedPreferences prefs = prefs();
        if (prefs == null || model == null || TextUtils.isEmpty(model.fileName)) {
            return;
        }
        prefs.edit().putString(model.fileName, GSON.toJson(model)).apply();
    }

    /** The model stored for fileName, or null. */
    public static FileModel getFileModel(String fileName) {
        SharedPreferences prefs = prefs();
        if (prefs == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        String json = prefs.getString(fileName, null);
        try {
            return json == null ? null : GSON.fromJson(json, FileModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
