/*
 * Holds one AppGuideData in a static field as the in-memory store for alerts, tips and the float,
 * popup and pendant lists, and writes it as JSON to SharedPreferences under "alert_list_data"
 * through persistGuideData. Alerts flow as follows: saveGuideData or updateAlertList replace the
 * alert list, getNextAlert picks the first open alert, and prepareAlert preloads its image before
 * flagging it showable and asking the main tab to show the feed guide again. Close, click,
 * exposure and key-value events are sent to the server on RxSchedulers background tasks. Only
 * updateAlertList, saveGuideData and saveGuide are synchronized; the other methods read and write
 * the field without locking.
 */
package com.lornelio.malt.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lornelio.malt.api.constants.AlterApiNames;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.AlertInfoMO;
import com.lornelio.malt.api.model.AppGuideData;
import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.api.model.TaskBarInfoMO;
import com.lornelio.malt.api.model.statistics.StatisticsData;
import com.lornelio.malt.api.model.statistics.StatisticsInfo;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.MainTabAct;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.ixderia.module_data_statistics.report.StatisticsBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GuideCache {
    /**
     * Null until a save or setter runs; most getters treat null as "no data" and return null or 0.
     */
    private static AppGuideData guideData;

    /**
     * A null or empty list changes nothing and persists nothing. Otherwise the new alerts are
     * copied into a fresh list, creating AppGuideData first if needed, and the whole data is
     * persisted.
     */
    public synchronized static void updateAlertList(@Nullable List<AlertInfoMO> alertList) {
        if (alertList != null && alertList.size() > 0) {
            if (guideData != null && guideData.alertList != null) {
                // Marks only the objects in the current list as closed; the list is replaced next,
                // so the flag survives only where those same objects are passed back in alertList.
                for (AlertInfoMO alert : guideData.alertList) {
                    if (alert.isNewYearRedPackage() && !TextUtils.isEmpty(alert.contentImage)) {
                        alert.isClosed = true;
                    }
                }
            }
            if (guideData == null) {
                guideData = new AppGuideData();
            }
            List<AlertInfoMO> oldAlertList = guideData.alertList;
            guideData.alertList = new ArrayList<>();
            guideData.alertList.addAll(0, alertList);
            persistGuideData();
        }
    }

    /**
     * With isForce false nothing is stored and only the main tab is refreshed. A forced null
     * resets the data to an empty AppGuideData, which is persisted too.
     */
    public synchronized static void saveGuideData(AppGuideData data, boolean isForce){
        if (isForce) {
            if (data == null) {
                guideData = new AppGuideData();
            }else{
                if (data.alertList != null) {
                    // Keep the show state of images that were already loaded before
                    Map<String, Boolean> oldShowMap = new HashMap<>();
                    if (guideData != null) {
                        if (guideData.alertList != null) {
                            for (AlertInfoMO alertInfo : guideData.alertList) {
                                if (alertInfo != null && !TextUtils.isEmpty(alertInfo.contentImage)) {
                                    oldShowMap.put(alertInfo.contentImage, alertInfo.isCanShow);
                                }
                            }
                        }
                    }
                    // Alerts with an image that are neither H5-rendered nor ad-system type keep
                    // their parsed isCanShow unless an earlier alert with the same image URL was
                    // already showable. For example, an old "a.png" alert with isCanShow true
                    // makes a new "a.png" alert showable, while a new "b.png" stays as parsed.
                    // Every other alert is shown at once.
                    for (AlertInfoMO alertInfo : data.alertList) {
                        if (!TextUtils.isEmpty(alertInfo.contentImage) && !alertInfo.isH5Render() && !alertInfo.isAdSysType()){
                            Boolean isHasShow = oldShowMap.get(alertInfo.contentImage);
                            if (isHasShow != null && isHasShow) {
                                alertInfo.isCanShow = true;
                            }
                        }else{
                            alertInfo.isCanShow = true;
                        }
                    }
                }
                // The incoming object becomes the cache as is, even when its alertList is null.
                guideData = data;
            }
            persistGuideData();
        }
        refreshMainTab();
    }

    /**
     * Runs only when the current activity exists, is not finishing and is hosted by a MainTabAct
     * parent; in any other case the call does nothing.
     */
    private static void refreshMainTab() {
        if (AppSdk.INSTANCE.getCurrentActivity() != null && !AppSdk.INSTANCE.getCurrentActivity().isFinishing() && AppSdk.INSTANCE.getCurrentActivity().getParent() instanceof MainTabAct) {
            MainTabAct mainTabAct = (MainTabAct) AppSdk.INSTANCE.getCurrentActivity().getParent();
            mainTabAct.showFeedGuide();
        }
    }

    /**
     * Never stores data; it only refreshes the main tab.
     */
    public synchronized static void saveGuide(AppGuideData data) {
        saveGuideData(data, false);
    }

    /**
     * Always-show task bars are not marked closed, but the data is still persisted and the bar
     * confirmed. The flag reaches storage only through guideData, so it is saved only when
     * taskBarInfo is part of the cached data.
     */
    public static void closeTaskBar(final TaskBarInfoMO taskBarInfo) {
        if (taskBarInfo == null) {
            return;
        }
        if (!taskBarInfo.isAlwaysShow()) {
            taskBarInfo.isClosed = true;
        }
        persistGuideData();
        // Ids of 0 or below are not confirmed; the result and any error of the confirm call are
        // ignored.
        if (taskBarInfo.id > 0L) {
            RxSchedulers.execute(new BackgroundTask() {
                @Override
                public void onTask() throws Exception {
                    MaltApi.confirmItem(taskBarInfo.id + "");
                }
                @Override
                public void onDone() {
                }
                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    /**
     * A null result means no data, no open alert, or that the first open alert's image is still
     * loading, so null does not mean that no alerts remain. With [closed A, unloaded B, ready C],
     * B is preloaded and null is returned; C is not reached until B is showable or closed.
     */
    public static AlertInfoMO getNextAlert() {
        if (guideData == null || guideData.alertList == null) {
            return null;
        }
        // Only the first open alert is considered; if it can't show yet, its image is preloaded
        for (AlertInfoMO alertInfo : guideData.alertList) {
            if (alertInfo != null && !alertInfo.isClosed) {
                Logger2.log("alertInfo", "alertInfo.isClosed=" + alertInfo.isClosed);
                if (alertInfo.isCanShow) {
                    Logger2.log("alertInfo", "alertInfo.isCanShow=" + alertInfo.isCanShow);
                    return alertInfo;
                }
                GuideCache.prepareAlert(alertInfo);
                return null;
            }
        }
        return null;
    }

    /**
     * The alert is marked closed and persisted before any network work, so it stays closed even if
     * reporting fails. Only ids above 0 are reported.
     */
    public static void closeAlert(final AlertInfoMO alertInfo, final boolean isClicked) {
        if (alertInfo == null) {
            return;
        }
        alertInfo.isClosed = true;
        persistGuideData();
        if (alertInfo.id > 0L) {
            RxSchedulers.execute(new BackgroundTask() {
                @Override
                public void onTask() throws Exception {
                    // A close event is logged first; a false result from recordPopupClick or any
                    // exception logs the error event instead.
                    AppSdk.sendAliLog(AlterApiNames.OPEN_ALTER_CLOSE_API_NAME, AppSdk.getUserId(), "{\"id\":" + (alertInfo == null ? -1 : alertInfo.id) + "}", false);
                    if (!MaltApi.recordPopupClick(alertInfo.id + "", isClicked)) {
                        AppSdk.sendAliLog(AlterApiNames.OPEN_ALTER_CLOSE_ERROR_NAME, AppSdk.getUserId(), "{\"id\":" + (alertInfo == null ? -1 : alertInfo.id) + "}", false);
                    }
                }
                @Override
                public void onDone() {
                }
                @Override
                public void onError(Throwable e) {
                    AppSdk.sendAliLog(AlterApiNames.OPEN_ALTER_CLOSE_ERROR_NAME, AppSdk.getUserId(), "{\"id\":" + (alertInfo == null ? -1 : alertInfo.id) + "}", false);
                }
            });
        }
    }

    /**
     * The exposure statistic is skipped for alerts whose sysType is "PACT"; upload errors are
     * ignored.
     */
    public static void uploadAlertStatistics(final AlertInfoMO alertInfo) {
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                if (!TextUtils.equals("PACT", alertInfo.sysType)) {
                    List<StatisticsInfo> list = new ArrayList<>();
                    list.add(StatisticsBuffer.create(StatisticsBuffer.marketingExposureAction,
                            StatisticsBuffer.marketingType, alertInfo.appStatisticsUpload));
                    StatisticsData statisticsData = new StatisticsData(list);
                    MaltApi.uploadStatistics(statisticsData);
                }
            }
            @Override
            public void onDone() {
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Unlike the exposure upload, the click statistic is sent for every sysType.
     */
    public static void uploadAlertClickStatistics(final AlertInfoMO alertInfo) {
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                List<StatisticsInfo> list = new ArrayList<>();
                list.add(StatisticsBuffer.create(StatisticsBuffer.marketingClickAction,
                        StatisticsBuffer.marketingType, alertInfo.appStatisticsUpload));
                StatisticsData statisticsData = new StatisticsData(list);
                MaltApi.uploadStatistics(statisticsData);
            }
            @Override
            public void onDone() {
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Delegates with an empty target.
     */
    public static void recordAlertShown(final AlertInfoMO alertInfo, final String popupType) {
        recordAlertPopup(alertInfo, popupType,"");
    }

    /**
     * Sends the alert id, the caller's popupType and the alert's own popupType on a background
     * task, ignoring errors.
     */
    public static void recordAlertPopup(final AlertInfoMO alertInfo, final String popupType,String target) {
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                MaltApi.recordPopup(alertInfo.id + "", popupType, alertInfo.popupType);
            }
            @Override
            public void onDone() {
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Alerts with an id of 0 or below are ignored; otherwise the action is saved under the id as a
     * string key.
     */
    public static void recordAlertAction(final AlertInfoMO alertInfo, final String action) {
        if (alertInfo == null || alertInfo.id <= 0) {
            return;
        }
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                MaltApi.saveKeyValue(alertInfo.id + "", action);
            }

            @Override
            public void onDone() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Returns null while nothing is cached; otherwise the result is built by AppGuideData.fromJson
     * from the stored string, with "" passed when nothing is stored.
     */
    public static AppGuideData loadGuideData() {
        if (guideData != null) {
            return AppGuideData.fromJson(SpHelper.getString("alert_list_data", ""));
        }
        return null;
    }

    /**
     * Does nothing while guideData is null; each call overwrites the whole stored entry with the
     * current data.
     */
    public static void persistGuideData() {
        if (guideData != null) {
            SpHelper.put("alert_list_data", guideData.toJson());
        }
    }

    /**
     * An alert without an image becomes showable and is persisted at once. Otherwise Glide loads
     * the bitmap on a background task, blocking in get(). A failed load leaves isCanShow false, so
     * a later getNextAlert call tries again.
     */
    public static void prepareAlert(final AlertInfoMO alertInfo) {
        if (alertInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(alertInfo.contentImage)) {
            alertInfo.isCanShow = true;
            persistGuideData();
            return;
        }
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                Bitmap bitmap = Glide.with(AppSdk.getContext()).asBitmap().load(alertInfo.contentImage).submit().get();
                if (bitmap != null) {
                    alertInfo.isCanShow = true;
                }
            }
            @Override
            public void onDone() {
                // Persists only after a successful load, but refreshes the main tab in either
                // case.
                if (alertInfo.isCanShow) {
                    persistGuideData();
                }
                refreshMainTab();
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Same result as getTipsOrNull: null when there is no data or no tips.
     */
    public static MineBannerMO getTips() {
        return guideData != null ? guideData.tips : null;
    }

    public static MineBannerMO getTipsOrNull(){
        return guideData != null ? guideData.tips : null;
    }

    /**
     * 0 when there is no data or no tips.
     */
    public static int getTipShowTime(){
        if (guideData != null && guideData.tips != null){
            return guideData.tips.showTime;
        }else {
            return 0;
        }
    }

    /**
     * Returns the live cached list, not a copy, or null when absent; the same holds for
     * getPopupList and getPendantList.
     */
    public static List<AlertInfoMO> getFloatList() {
        if (guideData == null || guideData.floatList == null) {
            return null;
        }
        return guideData.floatList;
    }

    public static List<AlertInfoMO> getPopupList() {
        if (guideData == null || guideData.popupListV2 == null) {
            return null;
        }
        return guideData.popupListV2;
    }
    public static List<AlertInfoMO> getPendantList(){
        if (guideData == null || guideData.pendantList == null){
            return null;
        }
        return guideData.pendantList;
    }

    /**
     * Like the other setters, this creates an empty AppGuideData if needed and does not persist
     * the change.
     */
    public static void setTips(MineBannerMO tips) {
        if (guideData == null) {
            guideData = new AppGuideData();
        }
        guideData.tips = tips;
    }

    public static void setPopupList(List<AlertInfoMO> popupList) {
        if (guideData == null) {
            guideData = new AppGuideData();
        }
        guideData.popupListV2 = popupList;
    }

    /**
     * The first call stores the caller's list reference itself. Later calls copy into that list in
     * place, and a null argument is then ignored. For example, setting [X] and then [Y, Z] leaves
     * the first list object holding [Y, Z].
     */
    public static void setFloatList(List<AlertInfoMO> floatList) {
        if (guideData == null) {
            guideData = new AppGuideData();
        }
        if (guideData.floatList == null){
            guideData.floatList = floatList;
        }else{
            if (floatList != null) {
                guideData.floatList.clear();
                guideData.floatList.addAll(floatList);
            }
        }
    }
    /**
     * Same in-place replacement rules as setFloatList, applied to the pendant list.
     */
    public static void setPendantList(List<AlertInfoMO> pendantList) {
        if (guideData == null) {
            guideData = new AppGuideData();
        }
        if (guideData.pendantList == null){
            guideData.pendantList = pendantList;
        }else{
            if (pendantList != null) {
                guideData.pendantList.clear();
                guideData.pendantList.addAll(pendantList);
            }
        }
    }

    /**
     * FLOAT alerts are removed from the float list and PENDANT or PENDANT_V2 alerts from the
     * pendant list, every entry with a matching id being dropped. Other popup types leave both
     * lists unchanged, and the change is not persisted.
     */
    public static void removeAlert(AlertInfoMO alertInfoMO) {
        if (alertInfoMO == null){
            return;
        }
        if ("FLOAT".equals(alertInfoMO.popupType)){
            if (guideData.floatList != null){
                Iterator<AlertInfoMO> iterator = guideData.floatList.iterator();
                while (iterator.hasNext()){
                    AlertInfoMO next = iterator.next();
                    if (next.id == alertInfoMO.id){
                        iterator.remove();
                    }
                }
            }
        }else if ("PENDANT".equals(alertInfoMO.popupType) || "PENDANT_V2".equals(alertInfoMO.popupType)){
            if (guideData.pendantList != null){
                Iterator<AlertInfoMO> iterator = guideData.pendantList.iterator();
                while (iterator.hasNext()){
                    AlertInfoMO next = iterator.next();
                    if (next.id == alertInfoMO.id){
                        iterator.remove();
                    }
                }
            }
        }
    }
}
