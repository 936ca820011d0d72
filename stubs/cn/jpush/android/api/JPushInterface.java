// Stand-in for JPush (cn.jpush.android, Jiguang, not served by the registry):
// the push client. There is no Jiguang service here: the registration id is what the setting
// "jpush.registration.id" gives (a system property; empty when unset), alias and tags are kept on the device, and
// opened notifications are only recorded.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static final String PREFS = "jpush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Does nothing here, whereas the JPush SDK's init starts its push service and registers the
     * device.
     */
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static String getRegistrationID(Context context) {
        return System.getProperty("jpush.registration.id", "");
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        SharedPreferences.Editor e = prefs(context).edit();
        if (alias != null) e.putString("alias", alias);
        if (tags != null) e.putStringSet("tags", new HashSet<>(tags));
        e.apply();
        // The callback always gets code 0, posted to the main thread, whatever was stored; the
        // JPush SDK passes on the code its service returns, which can be an error.
        if (callback != null) {
            final Set<String> t = tags == null ? null : Collections.unmodifiableSet(new HashSet<>(tags));
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, t));
        }
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }

    public static String getAlias(Context context) {
        return prefs(context).getString("alias", null);
    }

    public static void reportNotificationOpened(Context context, String msgId) {
        reportNotificationOpened(context, msgId, (byte) 0);
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        if (msgId == null) return;
        SharedPreferences p = prefs(context);
        Set<String> opened = new HashSet<>(p.getStringSet("opened", Collections.<String>emptySet()));
        opened.add(msgId);
        p.edit().putStringSet("opened", opened).apply();
    }

    /**
     * Only a stored flag changes here; the JPush SDK's stopPush actually stops its push service.
     */
    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }
}
