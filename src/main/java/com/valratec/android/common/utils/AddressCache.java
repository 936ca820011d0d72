/*
 * Holds one saved address as JSON in a private preferences file and keeps a copy in memory. init
 * must run before the copy holds the stored value.
 */
package com.valratec.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 收货地址缓存：H5 页面填写的地址保存在本地，init 时载入内存。
 */
public final class AddressCache {

    private static final String PREFS = "valratec_address_cache";
    private static final String KEY_ADDRESS = "address_json";
    private static final AddressCache INSTANCE = new AddressCache();

    private SharedPreferences prefs;
    private String addressJson = "";

    private AddressCache() {
    }

    public static AddressCache getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Empty when nothing has been stored yet.
        addressJson = prefs.getString(KEY_ADDRESS, "");
    }
}
