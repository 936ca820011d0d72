/*
 * Static helpers for UI code: a login check based on the session token, a seven-day date test,
 * clipboard copying, a notification check and the button-sound preference. The notification check
 * answers true on old platforms and on any reflection failure, so false only comes from the system
 * reporting the notification op as not allowed.
 */
package com.evrilin.android.common.ui.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.evrilin.android.common.api.session.UserSession;
import com.evrilin.android.common.utils.Logger2;
import com.evrilin.android.common.utils.PreferenceStore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;

/**
 * UI相关方法
 */
public class UiUtils {
    /**
     * 判断用户是否登录
     * @return true－已登录，false－未登录
     */
    public static boolean isLoggedIn() {
        // Logged in means a token that is neither null nor empty.
        return !TextUtils.isEmpty(UserSession.getInstance().getToken());
    }

    /**
     * True when targetDate is strictly later than compareDate minus seven calendar days; with
     * compareDate on the 10th at noon, a target on the 3rd at noon gives false and a second later
     * gives true. There is no upper bound, so targets after compareDate are also true.
     */
    public static boolean isWithinLastWeek(Date targetDate, Date compareDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(compareDate);
        calendar.add(Calendar.DATE, -7);
        Date weekAgo = calendar.getTime();
        return weekAgo.getTime() < targetDate.getTime();
    }

    /**
     * 使用剪贴板保存内容
     * @param context Context
     * @param content 要保存的内容
     */
    public static void copyToClipboard(Context context, String content) {
        try {
            // Uses the android.text ClipboardManager text API; a failure is logged and nothing is
            // copied.
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setText(content);
        } catch (Exception e) {
            Logger2.logError(UiUtils.class, e);
        }
    }

    /**
     * 判断是否开启了通知.
     * @return 判断结果，无法判断时为true
     */
    public static boolean isNotificationEnabled(Context context) {
        if (isLegacyVersion()) {
            return true;
        }
        boolean isOpened = false;
        try {
            isOpened = checkNotificationSwitch(context);
        } catch (Exception e) {
            isOpened = true;
            Logger2.logObject(UiUtils.class, e.getMessage());
        }
        return isOpened;
    }

    public static boolean isLegacyVersion() {
        // AppOpsManager arrived after API 18, so those versions are treated as enabled.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 通过反射调用AppOpsManager.checkOpNoThrow读取系统通知开关
     */
    public static boolean checkNotificationSwitch(Context context)
            throws Exception {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                // OP_POST_NOTIFICATION and checkOpNoThrow are reached by reflection; the field is
                // static, so the argument passed to get is ignored.
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod =
                        appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                int value = (int) opPostNotificationValue.get(Integer.class);
                // Any mode other than MODE_ALLOWED counts as disabled.
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                Logger2.logError(UiUtils.class, "fail to invoke sys notification switch", e);
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     *是否开启按键音
     */
    public static boolean isButtonSoundEnabled() {
        // An unset preference counts as enabled.
        return PreferenceStore.getInstance().getBoolean("IS_OPEN_BTN_SOUND_EFFECT", true);
    }
}
