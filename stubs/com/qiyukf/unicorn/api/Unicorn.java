// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn, not served by the registry):
// the service client. There is no Qiyu service here: it keeps the settings and the signed-in user it is given,
// and the unread count is what the setting "qiyu.unread.count" gives (a system property; 0 when unset); listeners
// hear it when they are added and whenever setUnreadCount changes it. A consultation is the SDK's conversation
// fragment, for the app's page to show.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.view.ViewGroup;

import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Unicorn {
    private static Context appContext;
    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static YSFUserInfo userInfo;
    private static int unreadCount = Integer.getInteger("qiyu.unread.count", 0);
    private static final List<UnreadCountChangeListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static boolean init(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader loader) {
        appContext = context.getApplicationContext();
        appKey = key;
        options = ysfOptions;
        imageLoader = loader;
        return true;
    }

    public static boolean isInit() {
        return appContext != null;
    }

    public static void updateOptions(YSFOptions ysfOptions) {
        options = ysfOptions;
    }

    public static YSFOptions getOptions() {
        return options;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * the consultation's conversation under the title, telling the agent its source; container would hold the
     * SDK's buttons (evaluation, human agent), which it has none of here. Null until init.
     */
    public static ServiceMessageFragment newServiceFragment(String title, ConsultSource source, ViewGroup container) {
        return isInit() ? ServiceMessageFragment.newInstance(title, source) : null;
    }

    public static void logout() {
        userInfo = null;
        setUnreadCount(0);
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    /** sets the unread count and tells the listeners */
    public static void setUnreadCount(int count) {
        unreadCount = count;
        for (UnreadCountChangeListener l : LISTENERS) post(l, count);
    }

    /** add = true registers the listener (it hears the current count at once), false removes it */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (listener == null) return;
        if (add) {
            if (!LISTENERS.contains(listener)) LISTENERS.add(listener);
            post(listener, unreadCount);
        } else {
            LISTENERS.remove(listener);
        }
    }

    private static void post(UnreadCountChangeListener l, int count) {
        new Handler(Looper.getMainLooper()).post(() -> l.onUnreadCountChange(count));
    }
}
