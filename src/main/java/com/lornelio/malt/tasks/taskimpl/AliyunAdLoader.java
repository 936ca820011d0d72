/*
 * Keeps a process-wide pool of preloaded native feed ads and hands them out per user id. An
 * instance holds a weak reference to an activity. Its loadAds call starts adCount SDK requests,
 * and their success callbacks push ads onto the static cachedAds stack. takeAdData gives each user
 * one pooled ad and reuses it for ten minutes before swapping in a fresh one. destroyAds releases
 * every ad handed out so far. All pool and map state is static, so every loader instance feeds and
 * drains the same pool.
 */
package com.lornelio.malt.tasks.taskimpl;

import android.app.Activity;

import com.lornelio.malt.app.TabConfig;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.model2.NativeALiyunAdDataWrapper;
import com.solnorio.android.common.Logger2;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeAd;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Stack;

public class AliyunAdLoader {
    /**
     * Number of SDK requests each loadAds call starts.
     */
    private int adCount = 1;

    /**
     * A stack, so pop hands out the most recently loaded ad first.
     */
    private static Stack<ZjNativeAdData> cachedAds = new Stack<>();// 已经初始化结束的广告位
    /**
     * Ad currently assigned to each user id, wrapped together with the time it was assigned.
     */
    private static HashMap<String, NativeALiyunAdDataWrapper> adDataCache = new HashMap<>();

    private static int requestedCount = 0;

    /**
     * Counts callbacks, success or error alike, for the current loadAds call; reset to 0 when the
     * call starts.
     */
    private int loadedCount;

    private static Stack<String> activityNames = new Stack<>();

    /**
     * Static and shared by all loaders: set when loadAds starts, and cleared once loadedCount
     * reaches adCount, that is, once every request has answered.
     */
    public static boolean isLoading = false;

    private WeakReference<Activity> activityRef;

    public AliyunAdLoader(Activity activity) {
        activityNames.clear();
        activityNames.add(activity.getClass().getSimpleName());
        // Held weakly so the loader does not keep the activity alive; activityRef.get() can return
        // null once the activity is gone.
        activityRef = new WeakReference<>(activity);
    }

    public static ZjNativeAdData takeAdData(String userId){
        if (cachedAds != null) {
            Logger2.info("SyncAliyunAdDataTask",
                    "当前未使用的广告" + cachedAds.size() + "条");
        }
        long begin = new Date().getTime();
        // A user's ad is reused if its time is 0 or less, or if it was assigned at most 600000 ms
        // ago: assigned at t, a call at t plus 9 minutes returns it, while a call at t plus 11
        // minutes falls through.
        if(adDataCache.containsKey(userId)){
            if(adDataCache.get(userId).cacheTime <= 0 || (begin - adDataCache.get(userId).cacheTime <= 1000*60*10))
                return adDataCache.get(userId).nativeADData;
        }
        // With an empty pool the call returns null even when the user still has an expired ad, and
        // that ad stays in the map.
        if (cachedAds.size() == 0){
            return null;
        }
        // The expired ad is removed from the map and destroyed before a pooled ad replaces it.
        if (adDataCache.get(userId) != null) {
            adDataCache.remove(userId).nativeADData.destroy();
        }
        ZjNativeAdData nativeAdData = cachedAds.pop();
        adDataCache.put(userId, new NativeALiyunAdDataWrapper(begin,nativeAdData));

        return nativeAdData;
    }

    public static boolean isAdPoolEmpty(){
        if (cachedAds.size() < 1) {
            return true;
        }
        return false;
    }

    /**
     * Destroys only ads already handed out; ads still in the pool are untouched and the map is
     * cleared afterwards.
     */
    public static void destroyAds() {
        Logger2.info("SyncSTAdDataTask", "destory");
        for (NativeALiyunAdDataWrapper wrapper:adDataCache.values()) {
            wrapper.nativeADData.destroy();
        }
        adDataCache.clear();
    }

    public void loadAds() {
        isLoading = true;
        loadedCount = 0;
        for (int i = 0; i < adCount; i ++) {
            ZjNativeAd wrapper = new ZjNativeAd(activityRef.get(), TabConfig.getLflAppId(), new ZjNativeAdListener() {
                @Override
                public void onZjAdError(ZjAdError zjAdError) {
                    loadedCount++;
                    if (loadedCount == adCount) {
                        isLoading = false;
                    }
                    String adErrorMsg = "";
                    if (zjAdError != null) {
                        adErrorMsg =
                                "msg:" + zjAdError.getErrorMsg() + "    code:" + zjAdError.getErrorCode() + "  adID=" + TabConfig.getLflAppId();
                    }
                    Logger2.debug("SyncAliyunAdDataTask", "onAdError1: " + adErrorMsg);
                    AppSdk.sendAliLog("ALIYUN_LOAD_FEED_AD_FAILED", AppSdk.getUserId(), "请求信息流广告失败，错误信息" + adErrorMsg, true);
                }
                @Override
                public void onZjNativeAdLoaded(ZjNativeAdData data) {
                    loadedCount ++;
                    if (loadedCount == adCount) {
                        isLoading = false;
                    }

                    if (data != null) {
                        cachedAds.add(data);
                    }

                    AppSdk.sendAliLog("ALIYUN_LOAD_FEED_AD_SUCCESSED", AppSdk.getUserId(), "请求信息流广告成功", true);
                }

            });
            wrapper.loadAd();
        }
        // requestedCount is static, so it totals requests across all loaders, not just this one.
        requestedCount += adCount;
        Logger2.info("SyncAliyunAdDataTask",String.format("当前剩余可用广告%d条，已请求广告%d条", cachedAds.size(), requestedCount));
        AppSdk.sendAliLog("ALIYUN_LOAD_FEED_AD", AppSdk.getUserId(), "请求信息流广告", true);
    }
}
