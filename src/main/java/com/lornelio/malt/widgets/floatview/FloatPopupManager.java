/*
 * Decides which cached alerts appear as floating popups on the current page and keeps track of the
 * views it has put up. showPopups filters pages and normalizes the page name, then picks at most
 * one pendant alert and one float alert from GuideCache. showAlert registers a PopupHolder in the
 * shared displayedPopups map and posts the actual display 500 ms later on the main thread. That
 * map stops a type from showing twice on one page, and the remove and clear methods act on it.
 * Click and close events return through floatViewListener.
 */
package com.lornelio.malt.widgets.floatview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norlemex.lflsdk.LflSDK;
import com.norlemex.lflsdk.listener.EventListener;
import com.lornelio.malt.api.model.AlertInfoMO;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.GuideCache;
import com.lornelio.malt.publish.PublishStep1NewAct;
import com.lornelio.malt.publish.BasePublishStep2Act;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.ui.common.BaseSplashAct;
import com.lornelio.malt.ui.common.PermissionsGuideAct;
import com.lornelio.malt.ui.user.AppSloganAct;
import com.lornelio.malt.ui.user.LoginAct;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.trackdata.TrackDataManager;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FloatPopupManager {

    /**
     * Popups currently put up, shared by every page. The key is the page's simple class name, with
     * FeedTabAct2 folded into FeedTabAct, followed by the popup type, e.g. "FeedTabActPENDANT".
     */
    public static HashMap<String, PopupHolder> displayedPopups = new HashMap<>();

    /**
     * Holds the page most recently passed to showPopups. Listener callbacks resolve their page
     * from here, not from the page that raised them; delayed shows use the page that scheduled them.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Holds the single instance, which is created by class initialization on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static FloatPopupManager instance = new FloatPopupManager();
    }

    public static FloatPopupManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Posts the delayed shows to the main thread, where views can be added.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs when a page becomes visible and shows at most one pendant-style alert and one float
     * alert, pendant first. Any exception is printed and dropped.
     */
    public void showPopups(Activity activity) {
        try {
            if (!isSupportedPage(activity)) {
                return;
            }
            if (activity == null || activity.isFinishing() || activity.isFinishing()) {
                return;
            }
            // Stored before the lookups because showAlert and the listener callbacks read the page
            // from this field.
            activityRef = new WeakReference<>(activity);
            String activityName = activityRef.get().getClass().getSimpleName();
            // FeedTabAct2 shares keys with FeedTabAct, the same folding that getPageKey does.
            if (activityName.equals("FeedTabAct2")) {
                activityName = "FeedTabAct";
            }
            AlertInfoMO alertInfoMO = findPendantAlert(activityName);
            if (alertInfoMO != null) {
                showAlert(alertInfoMO);
            }
            AlertInfoMO floatInfo = findFloatAlert(activityName);
            if (floatInfo != null) {
                showAlert(floatInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first cached pendant alert that is unused or permanent and matches the page now.
     * Returns null if none matches or if that alert's type is already displayed on this page.
     */
    public AlertInfoMO findPendantAlert(String activityName) {
        List<AlertInfoMO> list = GuideCache.getPendantList();
        if (list == null || list.size() == 0) {
            return null;
        }
        AlertInfoMO alert = null;
        for (AlertInfoMO alertInfoMO : list) {
            if (!alertInfoMO.isUsed || alertInfoMO.permanent) {
                if (matchesPage(alertInfoMO, activityName)) {
                    alert = alertInfoMO;
                    // Marked used as soon as it is chosen, so it stays used even when the
                    // duplicate check below returns null.
                    alert.isUsed = true;
                    break;
                }
            }
        }

        if (alert == null) {
            return null;
        }
        // The key is the page name plus the alert's own type, so PENDANT and PENDANT_V2 are
        // tracked separately.
        PopupHolder popupHolder = displayedPopups.get(activityName + alert.popupType);
        if (popupHolder != null) {
            // Both times are strings in the same pattern, compared lexically. When the shown
            // alert's end time is already behind now, its view is dismissed, but the map entry
            // remains and null is still returned.
            if (!TextUtils.isEmpty(popupHolder.alertInfo.dailyShowEndTime) && popupHolder.alertInfo.dailyShowEndTime.compareTo(DateUtils2.formatWithPattern(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ")) < 0) {
                popupHolder.dismiss();
            }
            return null;
        }

        return alert;
    }

    /**
     * Returns the first cached float alert that matches the page, unless a FLOAT popup is already
     * on it. Unlike pendants, float alerts get no used flag here.
     */
    public AlertInfoMO findFloatAlert(String activityName) {
        PopupHolder holder = displayedPopups.get(activityName + "FLOAT");
        if (holder != null) {
            return null;
        }
        List<AlertInfoMO> list = GuideCache.getFloatList();
        if (list == null || list.size() == 0) {
            return null;
        }
        AlertInfoMO alert = null;
        for (AlertInfoMO alertInfoMO : list) {
            if (matchesPage(alertInfoMO, activityName)) {
                alert = alertInfoMO;
                break;
            }
        }
        return alert;
    }

    /**
     * Same search as findFloatAlert but without the displayed check, so it returns true even while
     * the float popup is already up.
     */
    public boolean hasFloatAlert(String activityName) {
        List<AlertInfoMO> list = GuideCache.getFloatList();
        if (list == null || list.size() == 0) {
            return false;
        }
        AlertInfoMO alert = null;
        for (AlertInfoMO alertInfoMO : list) {
            if (matchesPage(alertInfoMO, activityName)) {
                alert = alertInfoMO;
                break;
            }
        }
        return alert != null;
    }

    /**
     * True when the alert is inside its daily window and targets this page; a missing start or end
     * time means no window. The page test is a substring check on androidPageKey, e.g.
     * "MainTabAct,FeedTabAct" matches "FeedTabAct". A permanent alert matches any page.
     */
    private boolean matchesPage(AlertInfoMO alertInfoMO, String activityName) {
        String now = DateUtils2.formatWithPattern(Calendar.getInstance().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        return (alertInfoMO.dailyShowStartTime == null || alertInfoMO.dailyShowEndTime == null
                || (now.compareTo(alertInfoMO.dailyShowStartTime) >= 0 && now.compareTo(alertInfoMO.dailyShowEndTime) < 0))
                & ((!TextUtils.isEmpty(alertInfoMO.androidPageKey) ? alertInfoMO.androidPageKey.contains(activityName) : false) || alertInfoMO.permanent);
    }

    /**
     * Maps the popup type to a PopupHolder style and skips alerts whose show time has run out.
     * Then it registers a holder and schedules its view.
     */
    private void showAlert(AlertInfoMO alertInfoMO) {
        if (alertInfoMO == null || TextUtils.isEmpty(alertInfoMO.popupType)) {
            return;
        }
        int viewType;
        switch (alertInfoMO.popupType) {
            case "PENDANT":
                viewType = PopupHolder.FLOAT_TYPE_PENDANT;
                break;
            case "PENDANT_V2":
                viewType = PopupHolder.FLOAT_TYPE_PENDANT_V2;
                break;
            // Any unknown type is shown as a float window.
            case "FLOAT":
            default:
                viewType = PopupHolder.FLOAT_TYPE_FLOAT_WINDOW;
                break;
        }
        
        // 检查弹窗是否在显示范围内
        if (alertInfoMO.firstShowTimeStamp != 0 && alertInfoMO.showDuration != 0) {
            long nowTime = Calendar.getInstance().getTimeInMillis(); // ms
            // Example: showDuration is 10 s and the alert was first shown at T. At T+8600 ms diff
            // is 8600-10000 = -1400, which is at least -1500, so the alert is skipped. At T+8000
            // ms diff is -2000 and it is shown again.
            long diff = nowTime - alertInfoMO.firstShowTimeStamp; // ms
            diff = diff - alertInfoMO.showDuration * 1000L;
            // 判断当前时间是否已经超过显示时长，误差控制在1.5秒
            if (diff >= -1500) {
                return;
            }
        }
        // The first display time is stamped on the alert object itself, so any later show of that
        // same object measures the duration from this moment.
        if (alertInfoMO.firstShowTimeStamp == 0) {
            alertInfoMO.firstShowTimeStamp = Calendar.getInstance().getTimeInMillis(); // 记录弹窗第一次显示时间，单位毫秒
        }
        PopupHolder floatHolder = new PopupHolder();
        floatHolder.alertInfo = alertInfoMO;
        WeakReference<Activity> pageRef = activityRef;
        // The entry is added before the 500 ms delay, so a repeat showPopups on this page in that
        // window finds it and shows nothing new.
        displayedPopups.put(getPageKey(pageRef.get()) + alertInfoMO.popupType, floatHolder);
        // Show statistics are uploaded when the show is scheduled. If the page is gone by the time
        // the delay ends, PopupHolder.show receives null and returns without a view.
        GuideCache.uploadAlertStatistics(alertInfoMO);
        handler.postDelayed(() -> showView(floatHolder, pageRef.get(), viewType, alertInfoMO),500);
    }

    /**
     * 展示的方法(包括悬浮球和悬浮窗口)
     */
    private void showView(PopupHolder floatHolder, Activity page, int viewType, AlertInfoMO alertInfoMO) {
        floatHolder.show(page, viewType, alertInfoMO, floatViewListener);
    }

    /**
     * Dismisses and unregisters all three popup types for the page. Unsupported pages are ignored,
     * since showPopups never gives them popups.
     */
    public void removePopups(Activity activity) {
        if (!isSupportedPage(activity)) {
            return;
        }
        removePopup(getPageKey(activity) + "FLOAT");
        removePopup(getPageKey(activity) + "PENDANT");
        removePopup(getPageKey(activity) + "PENDANT_V2");
    }

    /**
     * Dismisses the popup stored under the bare page name, with no popup type appended, and drops
     * its alert from GuideCache. A page hosted inside MainTabAct is looked up by the tab host's
     * name.
     */
    public void clearActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        String key;
        if (activity.getParent() instanceof MainTabAct) {
            key = getPageKey(activity.getParent());
        } else {
            key = getPageKey(activity);
        }
        PopupHolder holder = displayedPopups.get(key);
        if (holder != null) {
            holder.dismiss();
            GuideCache.removeAlert(holder.alertInfo);
        }
        displayedPopups.remove(key);
    }

    /**
     * Builds the key prefix. A null page gives "", so the key becomes the popup type alone.
     */
    private String getPageKey(Activity page) {
        if (page == null) {
            return "";
        }
        String key = page.getClass().getSimpleName();

        if (key.equals("FeedTabAct2")) {
            key = "FeedTabAct";
        }
        return key;
    }

    /**
     * Only BaseWeActivity or MainTabAct pages qualify, excluding publishing, login, splash,
     * permissions-guide and slogan pages. Null fails the first test.
     */
    private boolean isSupportedPage(Activity page) {
        if (!(page instanceof BaseWeActivity) && !(page instanceof MainTabAct)) {
            return false;
        }
        if (page instanceof BasePublishStep2Act || page instanceof PublishStep1NewAct) {
            return false;
        }
        if (page instanceof LoginAct) {
            return false;
        }
        if (page instanceof BaseSplashAct) {
            return false;
        }
        if (page instanceof BaseSplashAct) {
            return false;
        }
        if (page instanceof LoginAct) {
            return false;
        }
        if (page instanceof PermissionsGuideAct) {
            return false;
        }
        if (page instanceof AppSloganAct) {
            return false;
        }
        return true;
    }

    /**
     * Looks up the holder on the page held in activityRef; a cleared reference gives the bare
     * popup type as the key.
     */
    private PopupHolder findHolder(String popupType) {
        return displayedPopups.get(getPageKey(activityRef.get()) + popupType);
    }

    /**
     * Dismisses the view before removing the entry; an absent key does nothing.
     */
    private void removePopup(String holderKey) {
        PopupHolder holder = displayedPopups.get(holderKey);
        if (holder == null) {
            return;
        }
        holder.dismiss();
        displayedPopups.remove(holderKey);
    }

    /**
     * Closes every permanent popup of the given type on every page. Removal goes through the
     * iterator so the map can change while it is walked. The holder's alert stays readable after
     * dismiss.
     */
    public void removePermanentPopups(String popupType) {
        Iterator<Map.Entry<String, PopupHolder>> entryIterator = displayedPopups.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, PopupHolder> entry = entryIterator.next();
            if (entry.getValue().alertInfo.permanent && TextUtils.equals(entry.getValue().alertInfo.popupType, popupType)) {
                entryIterator.remove();
                entry.getValue().dismiss();
            }
        }
    }

    /**
     * Receives clicks and closes from every popup view that the holders create.
     */
    public PopupListener floatViewListener = new PopupListener() {
        @Override
        public void onClick(String popupType) {

            PopupHolder holder = findHolder(popupType);
            AlertInfoMO alertInfoMO = null;
            if (holder != null) {
                alertInfoMO = holder.alertInfo;
            }

            if (alertInfoMO != null) {
                // Links containing this address open the LflSDK view for the current user. Any
                // other link, including an empty one, goes to RouteUtils.
                if (!TextUtils.isEmpty(alertInfoMO.jumpUrl) && alertInfoMO.jumpUrl.contains("maltbabyc://ixderia_c/ThirdComponents/LflView")) {
                    LflSDK.show(activityRef.get(), AndroidApp.getCurrentUserId(), new EventListener() {
                        @Override
                        public void onPageClose() {

                        }
                    });
                } else {
                    RouteUtils.openUrl(activityRef.get(), alertInfoMO.jumpUrl);
                }

                GuideCache.uploadAlertClickStatistics(alertInfoMO);
                TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, String.valueOf(alertInfoMO.id), alertInfoMO.type, "c1popup"));

                // A float window always closes on click; a pendant closes only when clickDisappear
                // is set. For example, a PENDANT with clickDisappear false stays up and keeps its
                // cache entry.
                boolean isPendant = TextUtils.equals("PENDANT", alertInfoMO.popupType) || TextUtils.equals("PENDANT_V2", alertInfoMO.popupType);
                boolean automaticClose = isPendant && !alertInfoMO.clickDisappear ? false : true;

                if (automaticClose) {
                    GuideCache.recordAlertShown(alertInfoMO, "CLICK");
                    GuideCache.removeAlert(alertInfoMO);
                    removePopup(getPageKey(activityRef.get()) + popupType);
                }
                // Clicking a permanent alert also takes down its copies on other pages.
                if (alertInfoMO.permanent) {
                    removePermanentPopups(alertInfoMO.popupType);
                }
            }
        }

        @Override
        public void onClose(boolean isAutoClose, boolean isPermanent, String popupType) {
            PopupHolder holder = findHolder(popupType);
            AlertInfoMO alertInfoMO = null;
            if (holder != null) {
                alertInfoMO = holder.alertInfo;
            }
            // The holder was read above, before this removal drops it from the map.
            removePopup(getPageKey(activityRef.get()) + popupType);
            if (alertInfoMO != null) {
                GuideCache.removeAlert(alertInfoMO);

                if (alertInfoMO.permanent) {
                    removePermanentPopups(alertInfoMO.popupType);
                }
                if (isPermanent) {
                    GuideCache.recordAlertShown(alertInfoMO, "AUTO_CLOSE");
                } else if (isAutoClose) {
                    GuideCache.recordAlertShown(alertInfoMO, "CLOSE");
                }
                TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, String.valueOf(alertInfoMO.id), alertInfoMO.type, "c1popupclosebtn"));
            }
        }

    };
}
