package com.lornelio.malt.tasks.taskimpl;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lornelio.malt.app.TabConfig;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.model2.NativeAdDataWrapper;
import com.pelvavik.fusionsdk.FusionAdSDK;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAdListener;
import com.pelvavik.fusionsdk.model.AdCode;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * 信息流广告加载类
 */
public class FeedAdLoader {


    //缓存广告的键值对
    private static HashMap<String, NativeAdDataWrapper> adCache = new HashMap<>();
    //广告池，后进先出
    private static Stack<NativeExpressAd> adPool = new Stack<>();
    private static Stack<String> activityNames = new Stack<>();
    public static boolean isLoading = false;

    /**
     * adCount only adds to requestCount; each SDK request asks for a single ad.
     */
    private int adCount = 5;
    private static int requestCount = 0;


    private WeakReference<Activity> activityRef;

    /**
     * Only a weak reference is held, so the loader does not keep the activity alive.
     */
    public FeedAdLoader(Activity context, int adCount) {
        //add in this activity
        activityNames.add(context.getClass().getSimpleName());
        activityRef = new WeakReference<>(context);
        this.adCount = adCount;
    }

    /**
     * 获取广告数据
     *
     * @param activityIndex 缓存位置
     */
    public static NativeExpressAd getAd(String activityIndex) {
        if (adPool != null) {
            Log.e("SyncSTAdDataTask", "当前未使用的广告" + adPool.size() + "条");
        }
        //检查广告是否过期，未过期的数据被重复使用
        long time = new Date().getTime();
        NativeAdDataWrapper ad = adCache.get(activityIndex);
        NativeAdDataWrapper wrapper = ad;
        boolean cached = adCache.containsKey(activityIndex);
        // Entries expire after 10 * 60 * 1000 = 600000 ms. For example, one cached at t is
        // replaced once now passes t + 600000. A cacheTime of 0 or less never expires.
        boolean needRemove = cached && adCache.get(activityIndex).cacheTime > 0 && (time - adCache.get(activityIndex).cacheTime > 10 * 60 * 1000);
        if (cached && !needRemove) {
            //直接从缓存里获取
            if (ad != null) {
                return wrapper.nativeADData;
            }
        } else {

            // With an empty pool the expired entry is not removed, but null is returned.
            if (adPool.size() == 0) {
                return null;
            }
            if (adCache.get(activityIndex) != null) {
                adCache.remove(activityIndex);
            }
            // Takes the most recently rendered ad and stamps it with the current time, so it stays
            // bound to this key for the next 10 minutes.
            NativeExpressAd data = adPool.pop();
            adCache.put(activityIndex, new NativeAdDataWrapper(time, data));
            ad = adCache.get(activityIndex);
            if (ad != null) {
                return data;
            }
        }
        return null;
    }


    /**
     * 判断广告池是否为空
     */
    public static boolean isAdPoolEmpty() {
        return adPool.size() < 1;
    }

    /**
     * 广告池回收
     */
    public static void destroy() {
        Log.e("SyncSTAdDataTask", "destory");
    }

    public void loadAd() {
        isLoading = true;
        // The pool and counters are static and shared by all loaders. requestCount grows by
        // adCount on every call.
        requestCount += adCount;
        Log.e("SyncSTAdDataTask", String.format("当前剩余可用广告%d条，已请求广告%d条", adPool.size(), requestCount));
        AppSdk.sendAliLog("RHAD_LOAD_FEED_AD", AppSdk.getUserId(), "请求信息流广告", true);

        AdCode adsCode = new AdCode.Builder()
                .setCodeId(TabConfig.getAdAppIdTertiary())
                .setOrientation(1)
                .setAdCount(1)
                .build();


        FusionAdSDK.loadNativeExpressAd(activityRef.get(), adsCode, new NativeExpressAdListener() {

            @Override
            public void onError(int type, int code, String msg) {
                isLoading = false;
                String message = "msg:" + msg + "    type:" + type + "    code:" + code;
                Log.d("SyncSTAdDataTask", "onAdError: " + message);
                AppSdk.sendAliLog("RHAD_LOAD_FEED_AD_FAILED", AppSdk.getUserId(), "请求信息流广告失败，错误信息" + message, true);
            }

            @Override
            public void onNativeExpressAdLoad(List<NativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    // Only the first returned ad is rendered; it enters the pool in
                    // onRenderSuccess.
                    ads.get(0).render();
                } else {
                    isLoading = false;
                }
            }

            @Override
            public void onAdClicked(NativeExpressAd ad, View view) {
            }

            @Override
            public void onAdShow(NativeExpressAd ad) {
            }

            @Override
            public void onAdClosed(NativeExpressAd ad) {
            }

            @Override
            public void onRenderFail(NativeExpressAd ad) {
                isLoading = false;
            }

            @Override
            public void onRenderSuccess(NativeExpressAd ad) {
                //模板广告渲染成功
                isLoading = false;
                // Only ads that rendered successfully are pooled, so getAd never hands out an
                // unrendered ad.
                adPool.add(ad);
            }
        });
    }
}
