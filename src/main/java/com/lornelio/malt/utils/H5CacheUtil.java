/*
 * Saves a map of H5CacheInfo by key as a single JSON string in SpHelper storage under
 * "sp_key_h5_cache" and reads it back, and gives the current location through CommonUtils. Each
 * save overwrites the whole stored value.
 */
package com.lornelio.malt.utils;

import com.lornelio.malt.api.model.H5CacheInfo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.utils.CommonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

public class H5CacheUtil {
    public static MaltLocationMo getLocation() {
        return CommonUtils.getCurrentLocation();
    }
    public static void saveH5Cache(ConcurrentHashMap<String, H5CacheInfo> map) {
        SpHelper.put("sp_key_h5_cache", GsonUtils.toJson(map));
    }

    public  static ConcurrentHashMap<String, H5CacheInfo> loadH5Cache() {
        // When Gson parsing yields null, a fresh empty map is used instead, so callers never get
        // null.
        ConcurrentHashMap<String, H5CacheInfo> map = (ConcurrentHashMap<String, H5CacheInfo>) GsonUtils.fromJson(SpHelper.getString("sp_key_h5_cache",""), new TypeToken<ConcurrentHashMap<String, H5CacheInfo>>() {}.getType());
        if (map == null) {
            map = new ConcurrentHashMap<>();
        }
        return map;
    }
}
