/*
 * Persists a user's feed list as JSON in a file named from the user id and key joined by an
 * underscore (user "42", key "home" gives "42_home"). Saving null writes an empty list, and
 * loading never returns null.
 */
package com.lornelio.malt.cache;

import androidx.annotation.NonNull;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.model.FeedInfo;
import com.solnorio.android.utils.FileUtils2;
import com.google.gson.reflect.TypeToken;
import com.lornelio.malt.api.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedCache {

    public static void saveFeeds(String userId, String key, List<FeedInfo> feedList) {
        if (feedList == null) {
            feedList = new ArrayList<>();
        }
        FileUtils2.writeFile(ApiApplication.getInstance(), GsonUtils.toJson(feedList), userId + "_" + key);
    }

    @NonNull
    public static List<FeedInfo> loadFeeds(String userId, String key) {
        List<FeedInfo> list = null;
        try {
            // Any exception from reading or parsing is printed and swallowed, so a missing or
            // corrupt file loads as an empty list, as does JSON that parses to null.
            String json = FileUtils2.readFile(ApiApplication.getInstance(), userId + "_" + key);
            list = GsonUtils.fromJson(json, new TypeToken<List<FeedInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
