/*
 * Lazily reads a map of A/B test entries from stored JSON, choosing the stored key by login state,
 * and caches it in a static field. getAbTest answers single-key lookups from that cache.
 * setAbTestData replaces the cache directly, and setting it to null makes the next read load from
 * storage again.
 */
package com.lornelio.malt.utils;

import android.text.TextUtils;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.model.AbTestNoMo;
import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.common.SpHelper;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class AbTestHelper {
    private static HashMap<String, AbTestNoMo> abTestData;

    public static HashMap<String, AbTestNoMo> getAbTestData() {
        // The stored data is parsed only while the field is null, so a later login or logout does
        // not switch to the other key until setAbTestData resets the field.
        if (abTestData == null) {
            String json;
            if (ApiApplication.isLogin()) {
                json = SpHelper.getString("app_ab_test_data_login", "");
            } else {
                json = SpHelper.getString("app_ab_test_data_logout", "");
            }
            // A missing or empty stored string leaves the field null, so every later call reads
            // storage again and getAbTest returns null.
            if (!TextUtils.isEmpty(json)) {
                abTestData = (HashMap<String, AbTestNoMo>) GsonUtils.fromJson(json, new TypeToken<HashMap<String, AbTestNoMo>>() {
                }.getType());
            }
        }
        return abTestData;
    }

    public static void setAbTestData(HashMap<String, AbTestNoMo> abTestData) {
        AbTestHelper.abTestData = abTestData;
    }

    public static AbTestNoMo getAbTest(String key) {
        if(getAbTestData() != null)
            return getAbTestData().get(key);
        return null;
    }
}
