package com.norlemex.lflsdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the page's web resources (a zip of the H5 app, unpacked under the cache directory) up to
 * date: checkUpdate asks the update service for the newest version, startDownload fetches and
 * unpacks it (DownloadTask, then UnzipTask).
 * <p>
 * The update service comes from the setting {@link #updateUrl} (system property
 * "lflsdk.update.url"); without it there is never an update. It answers a GET with
 * {"version": n, "url": "...", "md5": "...", "size": "..."}.
 */
public class LflSdkCore {

    public static String updateUrl = System.getProperty("lflsdk.update.url");

    private static LflSdkCore instance;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Context context;
    /** path of the downloaded zip */
    public String appId;
    /** directory the zip is unpacked into, one folder per version */
    public String appKey;
    /** md5 of the package the last checkUpdate offered */
    private String offeredMd5;

    private LflSdkCore(Context context, String cacheZipPath, String cacheDirPath) {
        this.context = context.getApplicationContext();
        this.appId = cacheZipPath;
        this.appKey = cacheDirPath;
    }

    public static synchronized LflSdkCore getInstance(Context context, String cacheZipPath, String cacheDirPath) {
        if (instance == null) {
            instance = new LflSdkCore(context, cacheZipPath, cacheDirPath);
        } else {
            instance.appId = cacheZipPath;
            instance.appKey = cacheDirPath;
        }
        return instance;
    }

    public static Context getContext(LflSdkCore core) {
        return core.context;
    }

    /**
     * Asks the update service on a background thread; the listener hears on the main thread
     * whether a version newer than the local one ({@link LflSDK#localResVer}) is there.
     */
    public void checkUpdate(String userId, UpdateListener listener) {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(updateUrl)) {
            MAIN.post(listener::onNoUpdate);
            return;
        }
        final String url = updateUrl + (updateUrl.contains("?") ? "&" : "?")
                + "appId=" + (LflSDK.appId == null ? "" : Uri.encode(LflSDK.appId))
                + "&userId=" + (userId == null ? "" : Uri.encode(userId))
                + "&version=" + LflSDK.localResVer;
        EXECUTOR.execute(() -> {
            JSONObject answer = null;
            try {
                HostConfig request = new HostConfig(url, "GET");
                if (request.getResponseCode() == 200) {
                    answer = new JSONObject(request.body());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final JSONObject result = answer;
            MAIN.post(() -> onUpdateAnswer(result, listener));
        });
    }

    void onUpdateAnswer(JSONObject answer, UpdateListener listener) {
        int serverVer = answer == null ? 0 : answer.optInt("version", 0);
        String packageUrl = answer == null ? "" : answer.optString("url", "");
        if (serverVer <= LflSDK.localResVer || TextUtils.isEmpty(packageUrl)) {
            listener.onNoUpdate();
            return;
        }
        offeredMd5 = answer.optString("md5", "");
        listener.onUpdateAvailable(answer.optString("size", ""), serverVer, packageUrl);
    }

    /**
     * Downloads the offered package to {@link #appId}; once its md5 matches it is unpacked into
     * {@link #appKey}/serverVer and the callback hears onComplete.
     */
    public void startDownload(String contentLength, int serverVer, String url, UpdateTaskCallback callback) {
        WebBridge bridge = new WebBridge(this, serverVer, offeredMd5 == null ? "" : offeredMd5, callback);
        DownloadTask task = new DownloadTask(bridge, bridge.expectedMd5, context);
        task.executeOnExecutor(EXECUTOR, url, bridge.file.getPath());
    }

    public interface UpdateListener {
        void onUpdateAvailable(String contentLength, int serverVer, String url);

        void onNoUpdate();
    }

    public interface UpdateTaskCallback {
        void onComplete();
    }

    /** One package download: where it goes, what it must hash to, and whom to tell. */
    public static class WebBridge implements AdCallbackMarker {
        public final LflSdkCore core;
        public final LflSdkCore owner;
        public final File file;
        public final String expectedMd5;
        public final String folder;
        public final int version;
        public final UpdateTaskCallback callback;

        public WebBridge(LflSdkCore core, int version, String expectedMd5, UpdateTaskCallback callback) {
            this.core = core;
            this.owner = core;
            this.file = new File(core.appId);
            this.expectedMd5 = expectedMd5;
            this.folder = String.valueOf(version);
            this.version = version;
            this.callback = callback;
        }
    }
}
