/*
 * Stores the signed-in user and the login account in a private preferences file through one static
 * instance. init must run before any other call, because every read and write goes through
 * instance.preferences. The user is saved as JSON under "user_info" and read back with Gson into a
 * caller-chosen IWeUser type. putValue chooses the typed preferences setter from the value's
 * runtime type.
 */
package com.solnorio.android.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lornelio.malt.api.model.AppGlobalConfig;
import com.solnorio.android.user.model.IWeUser;
import com.google.gson.Gson;

import java.util.Set;

public class UserStore {

    private static UserStore instance;

    private SharedPreferences preferences;

    private void setup() {
    }

    private UserStore() {
    }

    /**
     * Each call replaces the instance; before the first call, every other static method throws a
     * NullPointerException.
     */
    public static void init(Context context) {
        instance = new UserStore();
        instance.preferences = context.getSharedPreferences("sp_user_info", Context.MODE_PRIVATE);
        instance.setup();
    }

    /**
     * Returns null when nothing is stored or the stored JSON cannot be parsed into the given
     * class.
     */
    public static <T extends IWeUser> T getUser(Class<T> clazz) {
        String userStr = getString("user_info", "");
        T t = null;
        if (!TextUtils.isEmpty(userStr)) {
            try {
                t = new Gson().fromJson(userStr, clazz);
            } catch (Exception e) {
                t = null;
            }
        }
        return t;
    }

    public static <T extends IWeUser> void saveUser(T user) {
        // Also updates the global current user id, so the user must be non-null.
        AppGlobalConfig.sCurrentUserId = user.getUserId();
        UserStore.putValue("user_info", user.toJson());
    }

    public static String getString(String key, String def) {
        return instance.preferences.getString(key, def);
    }

    public static void saveLoginAccount(Context mContext, String loginAccount) {
        UserStore.putValue("login_account", loginAccount);
    }

    /**
     * 获取本地缓存的登录用户名
     */
    public static String getLoginAccount() {
        return getString("login_account", "");
    }

    /**
     * Empty or null keys are ignored. Write failures are not reported, because apply commits in
     * the background.
     */
    public static void putValue(String key, Object value) {
        SharedPreferences dp = instance.preferences;
        if (dp == null || TextUtils.isEmpty(key)) {
            return;
        }

        SharedPreferences.Editor e = dp.edit();
        if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            e.putString(key, (String) value);
        } else if (value instanceof Set) {
            e.putStringSet(key, (Set<String>) value);
        } else if (value != null) {
            e.putString(key, value.toString());
        } else e.putString(key, "");

        e.apply();
    }
}
