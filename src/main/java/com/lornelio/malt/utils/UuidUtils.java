/*
 * Generates random UUID strings and provides a stable UUID for the signed-out "default_user_id"
 * user. That value is generated once, stored in UserStore and reused afterwards; a signed-in
 * user's id is used as is.
 */
package com.lornelio.malt.utils;

import android.text.TextUtils;

import com.lornelio.malt.app.AndroidApp;
import com.solnorio.android.user.UserStore;

import java.util.UUID;

public class UuidUtils {
    /**
     * 生成随机UUID字符串，格式为"带横线的UUID,去掉横线的32位UUID"
     */
    public static String generateUuid() {
        String str = UUID.randomUUID().toString();
        // Removes the hyphens at positions 8, 13, 18 and 23 of the 36-character form, leaving 32
        // hex characters. The returned value is both forms joined by a comma, 69 characters in
        // all.
        String result = str.substring(0, 8) + str.substring(9, 13) + str.substring(14, 18)
                + str.substring(19, 23) + str.substring(24);
        return str + "," + result;
    }

    /**
     * 获取用户UUID（包括未授权用户）
     */
    public static String getUserUuid() {
        String uuid;

        if (TextUtils.equals(AndroidApp.getUserInfo().getUserId(), "default_user_id")) {
            // The stored value is the whole comma-joined pair from generateUuid, not just one
            // UUID.
            uuid = UserStore.getString("APP_UUID_KEY", "");
            if (TextUtils.isEmpty(uuid)) {
                uuid = UuidUtils.generateUuid();
                UserStore.putValue("APP_UUID_KEY", uuid);
            }
        } else {
            uuid = AndroidApp.getUserInfo().getUserId();
        }

        return uuid;
    }
}
