/*
 * Static entry point for the host app. init records the app id and starts the fusion ad SDK when
 * it is available. It then picks the local resource version and channel and starts an update
 * check. show opens LflActivity, while addListener and the trigger methods carry custom tasks
 * between host and page. State lives in static fields that other classes read; for example,
 * LflLayout builds its cache paths from appId and throttles checks with lastCheckTime. init is
 * therefore expected to run before show.
 */
package com.norlemex.lflsdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norlemex.lflsdk.activity.LflActivity;
import com.norlemex.lflsdk.listener.EventListener;
import com.norlemex.lflsdk.listener.InitListener;
import com.norlemex.lflsdk.listener.LflCustomTaskListener;
import com.pelvavik.fusionsdk.FusionAdSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class LflSDK {

    /**
     * Time in milliseconds of the last update check started by LflLayout; it throttles checks to
     * one per five minutes.
     */
    public static long lastCheckTime;

    /**
     * Version number of the web bundle to load, taken from preferences or the asset config.
     */
    public static int localResVer;
    public static String channel;
    public static String appId;

    public static void init(Application application, String appId) {
        init(application, appId, null);
    }

    public static String emptyText = "";

    /**
     * The source for localResVer is chosen in order: a valid cached bundle uses the version saved
     * in preferences, otherwise the asset config supplies version and channel.
     */
    public static void init(final Application application, String appId, final InitListener initListener) {
        LflSDK.appId = appId;

        if (AdUtils.isSdkAvailable("fusionAdSDK")) {
            FusionAdSDK.init(application, appId);
        }
        final String cacheZipPath = application.getCacheDir() + File.separator + "lflh5.zip";
        final String cacheDirPath = application.getCacheDir() + File.separator + "lflh5"
                + File.separator + LflSDK.appId + File.separator;

        final LflSdkCore sdkCore = LflSdkCore.getInstance(application, cacheZipPath, cacheDirPath);
        if (AdUtils.isLocalResValid(cacheDirPath, application)) {
            //读取本地存储
            localResVer = Integer.parseInt(PrefsStore.get(application, "").preferences.getString("curLocalResVer", "0"));
        } else if (AdUtils.hasWebResConfig(application)) {
            //读取assets/lfl_web_res_config.json备份
            try {
                String jsonStr = "";
                // Same reading as LflLayout.readAssetText: lines are joined without newlines, and
                // a read failure falls back to "".
                try {
                    try (InputStreamReader inputStreamReader = new InputStreamReader(application.getResources().getAssets().open("lfl_web_res_config.json"));
                         BufferedReader reader = new BufferedReader(inputStreamReader)) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            jsonStr += line;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    jsonStr = "";
                }

                if (!TextUtils.isEmpty(jsonStr)) {
                    final JSONObject localResConfigObj = new JSONObject(jsonStr);
                    localResVer = localResConfigObj.getInt("version");
                    channel = localResConfigObj.getString("channel");
                }
            } catch (Exception e) {

            }
        }

        LflSdkCore.UpdateListener listener = null;
        // When no content exists yet, initSuccess waits until the download finishes or the server
        // reports no update. Otherwise it fires at once and any download runs in the background.
        if (!AdUtils.hasWebResConfig(application) && !AdUtils.isLocalResValid(cacheDirPath, application)) {
            listener = new LflSdkCore.UpdateListener() {
                @Override
                public void onUpdateAvailable(String contentLength, final int serverVer, String url) {
                    sdkCore.startDownload(contentLength, serverVer, url, new LflSdkCore.UpdateTaskCallback() {
                        @Override
                        public void onComplete() {
                            if (initListener != null) {
                                initListener.initSuccess();
                            }
                        }
                    });
                }

                @Override
                public void onNoUpdate() {
                    if (initListener != null) {
                        initListener.initSuccess();
                    }
                }
            };
        } else {
            if (initListener != null) {
                initListener.initSuccess();
            }
            listener = new LflSdkCore.UpdateListener() {
                @Override
                public void onUpdateAvailable(String contentLength, final int serverVer, String url) {
                    sdkCore.startDownload(contentLength, serverVer, url, new LflSdkCore.UpdateTaskCallback() {
                        @Override
                        public void onComplete() {
                        }
                    });
                }

                @Override
                public void onNoUpdate() {
                }
            };
        }
        // This check is sent with an empty user id, because no user is known at init time.
        sdkCore.checkUpdate("", listener);
    }

    public static void show(Context context, final String userId, EventListener eventListener) {
        // The listener goes through a static field because an Intent cannot carry it, so each call
        // replaces the previous one.
        LflActivity.eventListener = eventListener;
        Intent intent = new Intent(context, LflActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public static LflCustomTaskListener customTaskListener;

    public static void addListener(LflCustomTaskListener listener) {
        // Only one listener is held, and a new call replaces it.
        customTaskListener = listener;
    }

    /**
     * 触发任务失败
     */
    public static void triggerFail(CustomTaskType type) {
        // Forwards to TaskHub's instance, which CustomTaskBridge constructors register with, so
        // the page's stored callback receives the event.
        TaskHub.instance.notifyError(type);
    }

    /**
     * 触发任务成功
     */
    public static void triggerSuccess(CustomTaskType type) {
        TaskHub.instance.notifySuccess(type);
    }

}
