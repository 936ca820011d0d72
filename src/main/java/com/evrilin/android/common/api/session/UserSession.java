/*
 * Keeps the logged-in user's credentials in a private preferences file and caches the token in
 * memory on the process-wide singleton. save and clear update the cache at once and write the
 * preferences asynchronously with apply; the static getters read preferences on every call, while
 * getToken relies on the cache.
 */
package com.evrilin.android.common.api.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前登录用户的凭证（access token / secret、open id、用户 id），保存在私有 SharedPreferences 中，
 * 进程重启后仍有效。未登录时各项为空串。
 */
public final class UserSession {

    private static final String PREFS = "evrilin_user_session";
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_SECRET = "access_secret";
    private static final String KEY_OPEN_ID = "open_id";
    private static final String KEY_USER_ID = "user_id";

    private static final UserSession INSTANCE = new UserSession();

    /**
     * Set only by save and clear; until one of them runs, getToken cannot reach the preferences
     * and returns the in-memory value.
     */
    private Context appContext;
    private String token = "";

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 登录成功后保存凭证；传 null 视为空 */
    public void save(Context context, String accessToken, String accessSecret, String openId, String userId) {
        // Storing the application context lets getToken read preferences later without holding the
        // passed context.
        appContext = context.getApplicationContext();
        token = accessToken == null ? "" : accessToken;
        prefs(context).edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_SECRET, accessSecret == null ? "" : accessSecret)
                .putString(KEY_OPEN_ID, openId == null ? "" : openId)
                .putString(KEY_USER_ID, userId == null ? "" : userId)
                .apply();
    }

    /** 退出登录：清除凭证 */
    public void clear(Context context) {
        appContext = context.getApplicationContext();
        token = "";
        // Removes every key in this preferences file, not only the four credential keys.
        prefs(context).edit().clear().apply();
    }

    public String getToken() {
        // An empty cache is refilled from preferences once appContext is known; if the stored
        // token is empty too, preferences are read again on each call.
        if (token.isEmpty() && appContext != null) {
            token = prefs(appContext).getString(KEY_TOKEN, "");
        }
        return token;
    }

    public static String getAccessToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    public static String getAccessSecret(Context context) {
        return prefs(context).getString(KEY_SECRET, "");
    }

    public static String getOpenId(Context context) {
        return prefs(context).getString(KEY_OPEN_ID, "");
    }

    public static String getUserId(Context context) {
        return prefs(context).getString(KEY_USER_ID, "");
    }
}
