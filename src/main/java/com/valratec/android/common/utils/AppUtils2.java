/*
 * Static helpers for the classroom module, sharing no state except isProDevice. Folders live under
 * the app's files directory and are created on demand, and storage figures come from that
 * directory's filesystem. Preference flags go through PreferenceStore and default to false. The
 * rest format times and sizes, set the voice-call volume, build the eye-protection colour, trim
 * URLs, save snapshots, and inspect the current process and memory.
 */
package com.valratec.android.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.evrilin.android.common.utils.DisplayUtils;
import com.evrilin.android.common.utils.Logger2;
import com.evrilin.android.common.utils.NumberUtils;
import com.evrilin.android.common.utils.PreferenceStore;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 课堂模块的通用方法：目录、存储空间、时间格式、音量、护眼、协议同意状态等。
 */
public final class AppUtils2 {

    /** 解压包 md5 的保存键 */
    public static final String unzipMd5Key = "UNZIP_MD5_KEY";
    /** 通用弹窗已显示次数的保存键 */
    public static final String commonDialogTimesKey = "COMMON_DIALOG_TIMES";

    /**
     * Both keys hold booleans read with false as the default, so an unset flag means not agreed
     * and eye protection off.
     */
    private static final String KEY_PROTOCOL_AGREED = "IS_AGREED_PRIVACY_PROTOCOL";
    private static final String KEY_PROTECT_EYES = "IS_OPEN_PROTECT_EYES";
    /** 课堂资源至少需要的剩余空间 */
    private static final long MIN_FREE_BYTES = 200L * 1024 * 1024;

    /** 大屏设备（平板）：界面按大屏适配 */
    public static boolean debug = false;
    /** 高性能设备：内存 4GB 及以上 */
    public static boolean isProDevice = false;

    private AppUtils2() {
    }

    /** 毫秒转 mm:ss（超过一小时为 h:mm:ss） */
    public static String formatTime(long millis) {
        // Negative input counts as zero, and leftover milliseconds are dropped: 3,725,000 ms gives
        // 3725 s, shown as 1:02:05, and 65,000 ms gives 01:05.
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * The int overload widens to long and gives the same text.
     */
    public static String formatTime(int millis) {
        return formatTime((long) millis);
    }

    private static String dir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        // A failed mkdirs is only logged. The path is returned anyway, so a caller may get a
        // folder that does not exist.
        if (!dir.exists() && !dir.mkdirs()) {
            Logger2.logWarn("mkdirs failed: " + dir);
        }
        return dir.getAbsolutePath();
    }

    /** 课堂录音目录 */
    public static String getClassroomAudioDir(Context context) {
        return dir(context, "classroom" + File.separator + "audio");
    }

    /** 课堂资源（解压后的课件）目录 */
    public static String getClassroomResDir(Context context) {
        return dir(context, "classroom" + File.separator + "res");
    }

    private static StatFs stat(Context context) {
        return new StatFs(context.getFilesDir().getAbsolutePath());
    }

    public static boolean hasEnoughSpace(Context context) {
        // The limit is 200 MiB of space available on the filesystem under the files directory.
        return stat(context).getAvailableBytes() >= MIN_FREE_BYTES;
    }

    public static String getFreeSpaceText(Context context) {
        return formatSize(stat(context).getAvailableBytes());
    }

    public static String getTotalSpaceText(Context context) {
        return formatSize(stat(context).getTotalBytes());
    }

    static String formatSize(long bytes) {
        // Uses binary units: one GiB or more shows one decimal (1.5 GiB gives 1.5GB), and less is
        // rounded to whole MiB (500 MiB gives 500MB).
        double gb = bytes / (1024.0 * 1024 * 1024);
        if (gb >= 1) {
            return String.format(Locale.US, "%.1fGB", gb);
        }
        return String.format(Locale.US, "%.0fMB", bytes / (1024.0 * 1024));
    }

    /** 清除缓存目录和课堂资源 */
    public static void clearAllCaches(Context context) {
        deleteChildren(context.getCacheDir());
        // The external cache can be null, in which case deleteChildren does nothing. The saved
        // unzip digest is emptied together with the extracted resources.
        deleteChildren(context.getExternalCacheDir());
        deleteChildren(new File(getClassroomResDir(context)));
        PreferenceStore.getInstance().putString(unzipMd5Key, "");
    }

    private static void deleteChildren(File dir) {
        // listFiles gives null for a missing or unreadable folder. Subfolders are emptied before
        // their own delete, since delete fails on a non-empty folder. The folder passed in is
        // kept.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            if (!child.delete()) {
                Logger2.logWarn("delete failed: " + child);
            }
        }
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    public static int parseInt(String value) {
        return NumberUtils.parseInt(value);
    }

    /** 设置通话音量（课堂连麦走通话通道） */
    public static void setStreamVolume(Context context, int volume) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Flags 0 changes the level without showing the system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
        }
    }

    public static boolean hasAgreedProtocol() {
        return PreferenceStore.getInstance().getBoolean(KEY_PROTOCOL_AGREED, false);
    }

    public static void markProtocolAgreed() {
        PreferenceStore.getInstance().putBoolean(KEY_PROTOCOL_AGREED, true);
    }

    public static boolean isProtectEyesEnabled() {
        return PreferenceStore.getInstance().getBoolean(KEY_PROTECT_EYES, false);
    }

    /** 护眼遮罩色：暖黄色，alphaPercent 为不透明度百分比 */
    public static int getProtectEyesColor(int alphaPercent) {
        // The percent is clamped to 0–100 and scaled to 0–255 with integer division, so 50 gives
        // 127.
        int alpha = Math.max(0, Math.min(100, alphaPercent)) * 255 / 100;
        return Color.argb(alpha, 180, 140, 40);
    }

    /** 去掉地址中的查询串和锚点 */
    public static String stripQuery(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        // The cut is at whichever of ? and # comes first: "a/b.mp3?x=1#t" gives "a/b.mp3", and
        // "a#b?c" gives "a".
        int q = url.indexOf('?');
        int h = url.indexOf('#');
        if (q >= 0) {
            end = q;
        }
        if (h >= 0 && h < end) {
            end = h;
        }
        return url.substring(0, end);
    }

    /** 按扩展名取 MIME 类型，未知时为 null */
    public static String getMimeType(String url) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(stripQuery(url));
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        // The extension is lowercased before the lookup; an empty extension gives null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
    }

    /** 把体感截图存为课堂录音目录下的 jpg，失败返回 null */
    public static File saveGestureSnapshot(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(getClassroomAudioDir(context), "gesture_" + System.currentTimeMillis() + ".jpg");
        // The stream is closed by try-with-resources, and an IOException is logged and gives null.
        // Each name carries the current time in milliseconds.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (IOException e) {
            Logger2.logError(AppUtils2.class, e);
            return null;
        }
    }

    /** 显示本地图片资源 */
    public static void loadResImage(SimpleDraweeView view, int resId) {
        if (view != null) {
            // Fresco loads the image from a res-scheme URI whose path is the resource id.
            view.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(resId)).build());
        }
    }

    /** 当前进程是否为 FileDownloader 的下载进程（进程名以 :filedownloader 结尾） */
    public static boolean isFileDownloaderProcess(Application application) {
        String name = processName(application);
        // An unknown process name counts as not being the downloader process.
        return name != null && name.endsWith(":filedownloader");
    }

    private static String processName(Context context) {
        // From Android P the name is read directly. Earlier versions scan the running processes
        // for this pid, and the result is null when none matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /** 取消本进程发出的全部通知 */
    public static void muteNotifications(Application application) {
        NotificationManager nm = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    /** 按总内存判定设备档位，结果记在 isProDevice */
    public static void detectDeviceLevel(Application application) {
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service, the device is treated as not high-end.
        if (am == null) {
            isProDevice = false;
            return;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // The threshold is 4 GiB of total memory, so a device reporting 3.8 GiB stays false.
        isProDevice = info.totalMem >= 4L * 1024 * 1024 * 1024;
    }
}
